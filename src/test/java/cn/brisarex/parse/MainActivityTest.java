/*
 * Starts MainActivity under Robolectric and checks two things. The first child of the content
 * root's first child must show the hello_world string. onCreateOptionsMenu must return true and
 * fill a RoboMenu with an action_settings item titled with the action_settings string.
 */
package cn.brisarex.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsHelloWorldAndTheSettingsItem() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Depends on the layout's shape: the TextView must be the first child of the layout's root
		// ViewGroup, or the cast or the text check fails.
		TextView hello = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(activity.getString(R.string.hello_world), hello.getText().toString());
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(activity.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
