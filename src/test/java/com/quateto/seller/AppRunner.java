package com.quateto.seller;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.quateto.seller.api.BaseAPI;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.standin.StandInServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric as a device would: starts the launcher activity, builds every
 * activity the app starts, hands results back to the caller when one finishes, and lets the main
 * looper and the clock run while the stand-in server answers. Used by the start (AppStart) and
 * the job tests.
 */
public class AppRunner {
	/** The port of the manifest's GATEWAY. */
	public static final int PORT = 18080;

	private static class Entry {
		ActivityController<? extends Activity> controller;
		Intent intent;
		int requestCode;
		/** Results of screens it started that finished while it was not on top: delivered when it is again. */
		List<Object[]> results = new ArrayList<Object[]>();
	}

	private final Deque<Entry> stack = new ArrayDeque<Entry>();
	private final List<String> toasts = new ArrayList<String>();
	private final List<String> outside = new ArrayList<String>();
	/** The last request that left the app, and the activity that made it. */
	private IntentForResult lastOutside;
	private Activity lastOutsideFrom;
	private int toastsSeen;
	private final boolean verbose;

	public AppRunner(boolean verbose) {
		this.verbose = verbose;
		toastsSeen = shadowOf(app()).getShownToasts().size();
		// a user who taps the screen is in touch mode: lists keep no selected row and show their first rows
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity and waits until the app is quiet. */
	public Activity launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		start(intent, -1);
		settle();
		return current();
	}

	/** Starts an activity of the app directly, as another screen would. */
	public Activity open(Intent intent) {
		start(intent, -1);
		settle();
		return current();
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent, int requestCode) {
		Entry top = stack.peek();
		if (top != null) {
			top.controller.pause().stop();
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Entry e = new Entry();
			e.intent = intent;
			e.requestCode = requestCode;
			e.controller = Robolectric.buildActivity(cls, intent);
			stack.push(e);
			e.controller.setup();
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The activity on top, the one the user sees. */
	public Activity current() {
		Entry e = stack.peek();
		return e == null ? null : e.controller.get();
	}

	/** Lets the app run (main looper, clock, network) until no request is out and nothing has changed for a while. */
	public void settle() {
		int quiet = 0;
		for (int round = 0; round < 400 && quiet < 12; round++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			boolean changed = follow();
			collectToasts();
			quiet = changed || requestsOut() > 0 ? 0 : quiet + 1;
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The server requests the app has sent and not yet handed to their screen, and the uploads still running. */
	private static int requestsOut() {
		ThreadPoolExecutor uploads = ReflectionHelpers.getStaticField(InternalRequestOperation.class, "executorServiceDefault");
		int out = uploads == null ? 0 : uploads.getActiveCount() + uploads.getQueue().size();
		Object queue = ReflectionHelpers.getStaticField(BaseAPI.class, "queue");
		if (queue == null) return out;
		Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
		synchronized (current) {
			return out + current.size();
		}
	}

	/** Builds the activities the app started and closes the ones that finished. */
	private boolean follow() {
		boolean changed = false;
		Activity any = current();
		IntentForResult next;
		while (any != null && (next = shadowOf(any).getNextStartedActivityForResult()) != null) {
			Intent intent = next.intent;
			if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app().getPackageName())) {
				outside.add(intent.toString());
				lastOutside = next;
				lastOutsideFrom = any;
				if (verbose) System.out.println(">> leaves the app: " + intent);
				continue;
			}
			start(intent, next.requestCode);
			if (verbose) System.out.println(">> opens " + intent.getComponent().getShortClassName());
			changed = true;
			any = current();
		}
		for (Entry e : new ArrayList<Entry>(stack)) {
			Activity a = e.controller.get();
			if (!a.isFinishing()) continue;
			boolean wasTop = e == stack.peek();
			Entry caller = null;
			for (Iterator<Entry> it = stack.iterator(); it.hasNext();) {
				if (it.next() == e && it.hasNext()) caller = it.next();
			}
			stack.remove(e);
			if (verbose) System.out.println(">> closes " + a.getClass().getSimpleName());
			if (e.requestCode >= 0 && caller != null) {
				caller.results.add(new Object[] { e.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent() });
			}
			Entry under = stack.peek();
			if (wasTop && under != null) {
				under.controller.restart();
				for (Object[] r : under.results) {
					shadowOf(under.controller.get()).receiveResult((Intent) r[0], (Integer) r[1], (Intent) r[2]);
				}
				under.results.clear();
				under.controller.resume();
			}
			e.controller.pause().stop().destroy();
			// one at a time: a screen the caller starts on the result opens before the caller closes
			return true;
		}
		return changed;
	}

	private void collectToasts() {
		List<Toast> shown = shadowOf(app()).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			String text = ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text");
			toasts.add(text);
			if (verbose) System.out.println(">> toast: " + text);
		}
	}

	/** The toasts shown since this runner began, oldest first. */
	public List<String> toasts() {
		return toasts;
	}

	public String lastToast() {
		return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
	}

	/** Intents that left the app (system settings, camera, dialer...). */
	public List<String> outside() {
		return outside;
	}

	/** The last intent that left the app (a picker, the camera, a crop tool...). */
	public Intent lastOutside() {
		return lastOutside == null ? null : lastOutside.intent;
	}

	/** Answers the last request that left the app, as the outside app would, to the screen that made it. */
	public AppRunner answer(int resultCode, Intent data) {
		shadowOf(lastOutsideFrom).receiveResult(lastOutside.intent, resultCode, data);
		settle();
		return this;
	}

	/** The window the user acts on: a showing popup, else a showing dialog of the top activity (not one a closed screen left), else the top activity. */
	public View window() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) return popup.getContentView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
		if (dialog != null && dialog.isShowing() && owner == current()) return dialog.getWindow().getDecorView();
		return current().getWindow().getDecorView();
	}

	public <T extends View> T view(String idName) {
		int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
		T v = window().findViewById(id);
		if (v == null) throw new AssertionError("no view " + idName + " on " + current().getClass().getSimpleName());
		return v;
	}

	public AppRunner type(String idName, String text) {
		EditText v = view(idName);
		v.setText(text);
		settle();
		return this;
	}

	public AppRunner click(String idName) {
		View v = view(idName);
		v.setPressed(true);
		// a CompoundButton toggles itself in performClick, then calls its click listener
		v.performClick();
		v.setPressed(false);
		settle();
		return this;
	}

	/** Taps the visible text (an option of a popup, a row of a list or grid), or the nearest clickable view around it. */
	public AppRunner tap(String text) {
		View v = find(window(), text);
		if (v == null) throw new AssertionError("no text " + text + " on " + current().getClass().getSimpleName());
		while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
		if (!v.isClickable() && v.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		} else {
			v.performClick();
		}
		settle();
		return this;
	}

	private static View find(View v, String text) {
		if (!v.isShown()) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps row n of a list, grid or popup list. */
	public AppRunner pick(String idName, int position) {
		AdapterView<?> list = view(idName);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		settle();
		return this;
	}

	/** Scrolls list idName to its end and lets the scroll come to rest, as the user does at a list's end. */
	public AppRunner scroll(String idName) {
		AutoListView list = view(idName);
		list.setSelection(list.getCount() - 1);
		settle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		return this;
	}

	/**
	 * Delivers a push as the push SDK does, by a broadcast to the receiver the manifest declares:
	 * a pushed notification, or (opened) the user's tap on one. extraMap: a JSON object of text fields.
	 */
	public AppRunner push(boolean opened, String title, String summary, String extraMap) {
		app().sendBroadcast(new Intent(opened ? MessageReceiver.ACTION_NOTIFICATION_OPENED : MessageReceiver.ACTION_RECEIVE)
				.setPackage(app().getPackageName()).putExtra("title", title).putExtra("summary", summary).putExtra("extraMap", extraMap));
		settle();
		return this;
	}

	public AppRunner back() {
		current().onBackPressed();
		settle();
		return this;
	}

	public String text(String idName) {
		return ((TextView) view(idName)).getText().toString();
	}

	/** What the window shows: each visible text, with its view id where it has one. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		sb.append("== ").append(current().getClass().getSimpleName()).append('\n');
		describe(window(), sb);
		return sb.toString();
	}

	private void describe(View v, StringBuilder sb) {
		if (!v.isShown()) return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().toString();
			if (text.isEmpty() && t.getHint() != null && v instanceof EditText) text = "(" + t.getHint() + ")";
			if (v instanceof CompoundButton) text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
			if (!text.isEmpty()) {
				sb.append("  ");
				if (v.getId() > 0) {
					try {
						sb.append('[').append(v.getResources().getResourceEntryName(v.getId())).append("] ");
					} catch (RuntimeException e) {
						// a view id of the framework
					}
				}
				sb.append(text.replace('\n', ' ')).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb);
		}
	}

	/** Saves a picture of the window (needs Robolectric's native graphics). */
	public void screenshot(String path) throws Exception {
		View v = window().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xffffffff);
		v.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Closes every activity still open, once their requests are answered, so that none of them hears a later test's events. */
	public void close() {
		settle();
		while (!stack.isEmpty()) {
			Entry e = stack.pop();
			e.controller.get().finish();
			e.controller.pause().stop().destroy();
		}
	}

	/** The stand-in server of this JVM, started once on the manifest's port. */
	private static StandInServer server;

	public static synchronized StandInServer server() throws Exception {
		if (server == null) {
			server = StandInServer.start(PORT);
		}
		return server;
	}

	/** Takes the server away, as a dead network does. */
	public static synchronized void stopServer() {
		server.stop();
	}

	/** The server again after stopServer, with no records (tests seed their own). */
	public static synchronized void startServerAgain() throws Exception {
		server = StandInServer.start(PORT);
	}
}
