/*
 * Lets code off the main thread update the register screen; each method wraps its argument in a
 * task and queues it with runOnUiThread.
 */
package com.welnedor.umanner.activity;

class RegisterUiBridge 
{
	final ActivityRegister activity;

	RegisterUiBridge(ActivityRegister activity)
	{
		this.activity = activity;
	}
	
	public void refreshValidate(boolean isCompute)
	{
		activity.runOnUiThread(new RegisterValidateTickTask(this, isCompute));
	}
	
	public void showToast(String message)
	{
		activity.runOnUiThread(new RegisterToastTask(this, message));
	}
}
