package com.quateto.seller;

import com.quateto.standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher activity under Robolectric against the stand-in
 * server, acts out the steps given, prints what each screen shows and saves a screenshot of the
 * screen it stops on. Not a test (the suite does not pick it up); the README gives the command.
 * <p>
 * Properties: {@code seed} (seed file of the server), {@code steps} (';'-separated:
 * {@code type ID TEXT}, {@code click ID}, {@code tap TEXT}, {@code pick ID N}, {@code scroll ID} (to a list's end), {@code back}, {@code push TITLE|SUMMARY|EXTRAS}
 * (a pushed notification), {@code open TITLE|SUMMARY|EXTRAS} (the user taps it); {@code $sms:PHONE} in a
 * text is the SMS code the server last sent to PHONE), {@code shot} (the screenshot, default
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer server = AppRunner.server();
		String seed = System.getProperty("seed", "");
		if (!seed.isEmpty()) {
			server.seed(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
		}
		AppRunner app = new AppRunner(true);
		app.launch();
		System.out.println(app.screen());
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] w = step.trim().split("\\s+", 3);
			if (w[0].isEmpty()) continue;
			System.out.println("> " + step.trim());
			switch (w[0]) {
			case "type":
				String text = w.length > 2 ? w[2] : "";
				if (text.startsWith("$sms:")) text = server.lastSmsCode(text.substring(5));
				app.type(w[1], text);
				break;
			case "click":
				app.click(w[1]);
				break;
			case "tap":
				app.tap(step.trim().substring(4).trim());
				break;
			case "pick":
				app.pick(w[1], Integer.parseInt(w[2]));
				break;
			case "push":
			case "open":
				String[] p = step.trim().substring(4).trim().split("\\|", 3);
				app.push(w[0].equals("open"), p[0], p[1], p.length > 2 ? p[2] : "{}");
				break;
			case "scroll":
				app.scroll(w[1]);
				break;
			case "back":
				app.back();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(app.screen());
		}
		String shot = System.getProperty("shot", "target/screen.png");
		app.screenshot(shot);
		System.out.println("screenshot: " + shot);
	}
}
