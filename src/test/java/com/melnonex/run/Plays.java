package com.melnonex.run;

import static com.norvefen.bit.hithomerun.Phone.frames;
import static com.norvefen.bit.hithomerun.Phone.screen;
import static com.norvefen.bit.hithomerun.Phone.tap;

import com.badlogic.gdx.audio.Sound;

import java.lang.reflect.Proxy;

/** Ways into play and out of it, for the tests. */
public class Plays {

	/** Lets the menu's buttons slide in, taps one and waits out the fade. */
	public static PlayScreen play(String button) throws Exception {
		frames(0.5);
		tap(button);
		frames(0.7);
		return (PlayScreen) screen();
	}

	/** Brings the ball to the first lane's batsman at rest: a miss. */
	public static void miss() throws Exception {
		PlayGround ground = ((PlayScreen) screen()).playGroundList[0];
		ground.ball.setVisible(true);
		ground.ball.setX(100);
		frames(0.4);
	}

	public static void missInPlay(String button) throws Exception {
		play(button);
		miss();
	}

	/** A sound that counts its plays in plays[0]. */
	public static Sound counting(int[] plays) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
				(proxy, method, args) -> {
					if (method.getName().equals("play"))
						plays[0]++;
					return method.getReturnType() == long.class ? (Object) 0L : null;
				});
	}
}
