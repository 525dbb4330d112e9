/*
 * Sets the verification button label on the UI thread. With isCompute set, it shows the remaining
 * countdown seconds; otherwise it shows the reset label.
 */
package com.welnedor.umanner.activity;

class RegisterValidateTickTask implements Runnable 
{
	final RegisterUiBridge bridge;
    private final boolean isCompute;
	RegisterValidateTickTask(RegisterUiBridge bridge, boolean isCompute) 
	{
		this.bridge = bridge;
		this.isCompute = isCompute;
	}

	@Override
	public void run() 
	{
		if (isCompute) 
		{
			// countdown is read when the task runs, not when it was queued.
			bridge.activity.validateButton.setText("剩余" + bridge.activity.countdown + "秒");
		} 
		else 
		{
			bridge.activity.validateButton.setText("获取验证码");
		}
	}
}
