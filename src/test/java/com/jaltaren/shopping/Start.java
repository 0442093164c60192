package com.jaltaren.shopping;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import com.example.deals.DealsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches TabbarActivity against the stand-in deals server, waits for the first lists
 * and writes target/screen-&lt;tab&gt;.png. Run it as the README says (it is not part of the tests).
 * -Dtab=buyer|zhidemai|chaozhi|fenlei|me checks that tab's radio button first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {
	@Test
	public void start() throws Exception {
		DealsServer server = DealsServer.start();
		try {
			TabbarActivity activity = Robolectric.buildActivity(TabbarActivity.class).setup().get();
			String tab = System.getProperty("tab", "buyer");
			int[] radios = { R.id.radio_nine, R.id.radio_discount, R.id.radio_shopping, R.id.radio_store, R.id.radio_me };
			String[] tabs = { "buyer", "zhidemai", "chaozhi", "fenlei", "me" };
			for (int i = 0; i < tabs.length; i++) {
				if (tabs[i].equals(tab)) {
					((RadioButton) activity.findViewById(radios[i])).performClick();
				}
			}
			// the splash panel hides after its four-second timer; lists and pictures arrive meanwhile
			Waits.run(5500);
			View decor = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			File out = new File("target/screen-" + tab + ".png");
			try (FileOutputStream fos = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			System.out.println("screen written to " + out.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
