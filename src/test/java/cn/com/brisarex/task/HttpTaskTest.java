/*
 * Drives HttpRequest's request methods against the forum server and checks what reaches an
 * HttpCallbackListener and what DiscuzProtocol.parseProtocol makes of the answers. Requests are
 * asynchronous: Answer records onFinish's arguments, and await runs the main looper until onFinish
 * has been called. Logging in first stores the user in UserData, and a later favourites request
 * must see the same formhash. Because await waits only on onFinish, failures are expected there
 * with a non-200 status, including a refused connection.
 */
package cn.com.brisarex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;
import cn.com.brisarex.listener.HttpCallbackListener;

import com.welnedor.umanner.ForumServerRule;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.ToolsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
	@Rule
	public ForumServerRule server = new ForumServerRule();

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Keeps the last onFinish call, and done is the flag await polls. onError leaves done false,
	 * so a request answered there makes await fail after 10 s.
	 */
	static class Answer implements HttpCallbackListener {
		int status;
		String body;
		int code;
		boolean done;

		@Override
		public void onFinish(int statusCode, String response, int requestCode) {
			status = statusCode;
			body = response;
			code = requestCode;
			done = true;
		}

		@Override
		public void onError(int statusCode, String error, int requestCode) {
		}
	}

	private Answer await(Answer answer) {
		ForumServerRule.awaitUi(() -> answer.done);
		return answer;
	}

	private Answer login(String name, String password) {
		Answer answer = new Answer();
		// The name goes through ToolsUtil.gbkString and the password is sent as
		// ToolsUtil.stringMD5 of it; loginRequest also receives both in plain form.
		HttpRequest.loginRequest(answer, "mobile=no&version=4&module=member_login&loginfield=auto&action=login&loginfield=auto&action=login&loginsubmit=yes&infloat=yes&username="
				+ ToolsUtil.gbkString(name) + "&password=" + ToolsUtil.stringMD5(password), name, password, context);
		return await(answer);
	}

	@Test
	public void loginStoresTheUserAndLaterRequestsCarryTheSession() {
		Answer answer = login("gamer", "gamer123");
		assertEquals(200, answer.status);
		// loginRequest reports request code 1, and the body is parsed with 1 as well, after which
		// UserData must hold user id 2.
		assertEquals(1, answer.code);
		DiscuzProtocol protocol = DiscuzProtocol.getInstance();
		protocol.setContext(context);
		protocol.parseProtocol(1, answer.body);
		UserData user = UserData.getInstance(context);
		assertEquals("2", user.getLoginUserId());

		Answer favs = new Answer();
		// The query carries only uid and page, with no credentials, so the 200 and the count of 2
		// depend on the login's session being sent along.
		HttpRequest.collectListRequest(0, "mobile=no&version=4&module=member_myfav&uid=2&page=1", favs, context, false);
		assertEquals(200, await(favs).status);
		BaseEntity list = protocol.parseProtocol(28, favs.body);
		// Both sides read UserData.getInstance(context); the check holds only if the favourites
		// request leaves the login's formhash unchanged.
		assertEquals(user.getFormhash(), UserData.getInstance(context).getFormhash());
		assertEquals("2", list.getCount());
	}

	@Test
	public void aFailureReachesTheListenerWithTheServersMessage() {
		// A wrong password must give a non-200 status, and parsing the body with 0 must give a
		// MsgEntity with a non-empty message.
		Answer answer = login("gamer", "wrong");
		assertNotEquals(200, answer.status);
		MsgEntity message = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(0, answer.body);
		assertNotEquals("", message.getMessagestr());
	}

	@Test
	public void aRefusedConnectionStillReachesOnFinish() {
		// Port 1 as the proxy port makes the connection fail. ForumServerRule sets the port again
		// before every test, so the change lasts only for this test.
		System.setProperty("http.proxyPort", "1");
		Answer answer = new Answer();
		HttpRequest.gameDetailsRequest(0, "mobile=no&version=4&module=forum_viewthread&tid=24", answer, context);
		assertNotEquals(200, await(answer).status);
	}

	@Test
	public void listsAndGameDetailsParseFromTheServersAnswers() {
		Answer list = new Answer();
		// Page 2 of fid 41 with tpp=15: the server reports 17 threads in all, so the second page
		// holds the remaining 17 - 15 = 2.
		HttpRequest.postTypeListRequest(0, "mobile=no&version=4&module=forum_display&fid=41&tpp=15&page=2", list, false, context);
		DiscuzProtocol protocol = DiscuzProtocol.getInstance();
		protocol.setContext(context);
		BaseEntity page = protocol.parseProtocol(10, await(list).body);
		assertEquals("17", page.getCount());
		assertEquals("2", page.getPage());
		assertEquals(2, page.getBaseList().size());

		Answer game = new Answer();
		HttpRequest.gameDetailsRequest(0, "mobile=no&version=4&module=forum_viewthread&tid=24", game, context);
		// Parsed with 8, thread 24's answer must yield 6 options and at least one attachment.
		GameEntity entity = (GameEntity) protocol.parseProtocol(8, await(game).body);
		assertEquals("24", entity.getTid());
		assertEquals(6, entity.getOptionlist().size());
		assertNotEquals(0, entity.getAttachments().size());
	}
}
