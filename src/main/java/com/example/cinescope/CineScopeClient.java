/*
 * Draws an old-film overlay over the game view: a time-of-day colour tint, optional sepia, a
 * vignette, optional scanlines, a scrolling tracking bar, brief random darkening, grain and
 * optional scratches. onInitializeClient loads the config and registers two key bindings that flip
 * the enabled and boost flags. It also routes renderOverlay through the HUD callback and through
 * an after-render listener on each screen, and the drawing proceeds only when field_1687 is set.
 * The three textures are generated on the first drawn frame and kept in static fields, and the
 * darkening state advances once per new tick value rather than once per frame. A second tick
 * handler opens WarningScreen whenever field_1687 is null and the config has not recorded
 * acceptance.
 */
package com.example.cinescope;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_757;
import org.lwjgl.glfw.GLFW;

public class CineScopeClient implements ClientModInitializer {
	private static final String MOD_ID = "old_recording";
	/**
	 * The three ids share MOD_ID as their namespace; registerTextures binds the generated textures
	 * to them and drawTexturedOverlay draws by id.
	 */
	private static final class_2960 VIGNETTE_ID = class_2960.method_43902(MOD_ID, "vignette");
	private static final class_2960 GRAIN_ID = class_2960.method_43902(MOD_ID, "grain");
	private static final class_2960 SCRATCH_ID = class_2960.method_43902(MOD_ID, "scratches");

	/**
	 * Side length of each square generated image; the grain and scratch scroll offsets wrap modulo
	 * their size.
	 */
	private static final int VIGNETTE_SIZE = 256;
	private static final int GRAIN_SIZE = 256;
	private static final int SCRATCH_SIZE = 256;

	private static final String CATEGORY = "key.categories.old_recording";
	/**
	 * Built lazily by registerTextures; a non-null vignetteTexture is the marker that all three
	 * exist and are registered.
	 */
	private static class_1043 vignetteTexture;
	private static class_1043 grainTexture;
	private static class_1043 scratchTexture;
	/**
	 * Kept only in memory, so the overlay starts enabled again on each launch; false makes
	 * renderOverlay return before drawing anything.
	 */
	private static boolean enabled = true;
	private static class_304 toggleKey;
	/**
	 * Picks boostStrength over baseStrength in renderOverlay; also kept only in memory.
	 */
	private static boolean boost = false;
	private static class_304 boostKey;
	/**
	 * Readers treat null as absent: the warning tick handler then loads from disk, while
	 * renderOverlay uses plain defaults.
	 */
	private static OldRecordingConfig config;

	public static OldRecordingConfig getConfig() {
		return config;
	}

	/**
	 * Called after the config screen saves and after the warning is accepted, so the next frame
	 * already uses the new values.
	 */
	public static void setConfig(OldRecordingConfig newConfig) {
		config = newConfig;
	}
	private static final Random DARKEN_RANDOM = new Random();
	/**
	 * Long.MIN_VALUE makes the first drawn frame count as a new tick.
	 */
	private static long lastWorldTick = Long.MIN_VALUE;
	/**
	 * Ticks left in the active darkening; 0 means none is active.
	 */
	private static int darkenTicksRemaining = 0;
	/**
	 * Length the active darkening started with, used as the divisor for its progress.
	 */
	private static int darkenTicksTotal = 0;
	/**
	 * Counts down even during a darkening, so it bounds the gap between two starts, not the gap
	 * after an end.
	 */
	private static int darkenCooldownTicks = 0;

	@Override
	public void onInitializeClient() {
		config = OldRecordingConfig.load();
		// レトロ用のトグルキーを登録する
		toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.old_recording.toggle",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_O,
			CATEGORY
		));
		boostKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.old_recording.boost",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_P,
			CATEGORY
		));

		// キー入力を処理してレトロ表示を切り替える
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Each true result flips the flag once, so the loop handles several reports in a
			// single tick, each with its own message.
			while (toggleKey.method_1436()) {
				enabled = !enabled;
				showStatusMessage(client, enabled);
			}

			while (boostKey.method_1436()) {
				boost = !boost;
				showBoostMessage(client, boost);
			}
		});

		// HUDが表示されていて画面が開いていないときにオーバーレイを描画する
		HudRenderCallback.EVENT.register((context, tickDelta) -> {
			class_310 client = class_310.method_1551();
			if (client.field_1690.field_1842) {
				return;
			}

			// With a screen open, that screen's after-render listener below draws the overlay, so
			// returning here keeps it from being drawn twice in one frame.
			if (client.field_1755 != null) {
				return;
			}

			renderOverlay(context, tickDelta);
		});

		// ワールド内で開いた画面の上にもオーバーレイを重ねる(警告画面は除く)
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			// A new listener is attached every time a screen initialises, and it bails out while
			// field_1687 is null.
			ScreenEvents.afterRender(screen).register((ignored, context, mouseX, mouseY, delta) -> {
				if (client.field_1687 == null) {
					return;
				}

				if (screen instanceof WarningScreen) {
					return;
				}

				renderOverlay(context, delta);
			});
		});

		// ワールド外で警告が未承認なら警告画面を表示する
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1687 != null) {
				return;
			}
			OldRecordingConfig cfg = config != null ? config : OldRecordingConfig.load();
			// The instanceof check stops a fresh WarningScreen from replacing itself every tick;
			// the screen open at that moment becomes its parent, so accepting returns there.
			if (!cfg.warningAccepted && !(client.field_1755 instanceof WarningScreen)) {
				client.method_1507(new WarningScreen(client.field_1755));
			}
		});
	}

	/**
	 * Runs from renderOverlay on every drawn frame but does its work only once.
	 */
	private static void registerTextures(class_1060 textureManager) {
		if (vignetteTexture != null) {
			return;
		}

		vignetteTexture = new class_1043(createVignette(VIGNETTE_SIZE));
		grainTexture = new class_1043(createNoise(GRAIN_SIZE, GRAIN_SIZE));
		scratchTexture = new class_1043(createScratches(SCRATCH_SIZE));

		textureManager.method_4616(VIGNETTE_ID, vignetteTexture);
		textureManager.method_4616(GRAIN_ID, grainTexture);
		textureManager.method_4616(SCRATCH_ID, scratchTexture);
	}

	/**
	 * Layers are drawn in a fixed order, each over the ones before: tint, sepia, vignette,
	 * scanlines, tracking bar, darkening, grain, scratches. Most alphas are a base amount times
	 * strength times the layer's own config factor, clamped to a per-layer ceiling, so no setting
	 * can push those layers past their ceiling.
	 */
	public static void renderOverlay(class_332 context, float tickDelta) {
		if (!enabled) {
			return;
		}

		class_310 client = class_310.method_1551();
		// field_1687 supplies both the time of day and the tick count used below.
		if (client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		registerTextures(client.method_1531());

		int width = client.method_22683().method_4486();
		int height = client.method_22683().method_4502();
		if (width <= 0 || height <= 0) {
			return;
		}

		long timeOfDay = client.field_1687.method_8532() % 24000L; // 0 付近が夜明け, 12000 付近が夕暮れ, 18000 が深夜
		// Using a throwaway default object instead of load keeps rendering off the disk while
		// config is unset.
		OldRecordingConfig cfg = config != null ? config : new OldRecordingConfig();
		// Each weight is 1 at its centre tick and falls linearly to 0 at 2000 ticks away; for
		// example, timeOfDay 1000 gives dawn 0.5. Dawn's distance is taken around the day, so
		// 23000 gives dawn 0.5 too.
		float dawn = 1.0f - class_3532.method_15363(Math.min(timeOfDay, 24000L - timeOfDay) / 2000.0f, 0.0f, 1.0f);
		// Dusk is centred on 12000 without wrapping: 13000 gives 1000 / 2000 = 0.5, so dusk is
		// 0.5.
		float dusk = 1.0f - class_3532.method_15363(Math.abs(timeOfDay - 12000L) / 2000.0f, 0.0f, 1.0f);
		float golden = class_3532.method_15363(Math.max(dawn, dusk), 0.0f, 1.0f);
		// Night spans 6000 ticks on each side of 18000: 15000 or 21000 gives 0.5, and anything
		// 6000 or more away, including 0, gives 0.
		float night = 1.0f - class_3532.method_15363(Math.abs(timeOfDay - 18000L) / 6000.0f, 0.0f, 1.0f);
		float strength = boost ? cfg.boostStrength : cfg.baseStrength;
		strength = class_3532.method_15363(strength, 0.0f, 3.0f); // 設定値を0〜3に制限する

		// A strength of 0 from either config value means nothing at all is drawn.
		if (strength <= 0.0f) {
			return;
		}

		// 昼夜に合わせたカラーグレーディング用のティントを作る
		float tintAlpha = (0.03f + golden * 0.04f + night * 0.05f) * strength * cfg.colorGradeStrength;
		tintAlpha = class_3532.method_15363(tintAlpha, 0.0f, 0.35f);
		float warm = golden;
		float cool = night;
		// Neutral takes whatever weight warm and cool leave, floored at 0: at 6000 it is 1 and the
		// tint is (20, 20, 20); at 18000 cool is 1 and the tint is (80, 110, 200).
		float neutral = class_3532.method_15363(1.0f - (warm + cool), 0.0f, 1.0f);
		int tintR = clampColor(warm * 255.0f + cool * 80.0f + neutral * 20.0f);
		int tintG = clampColor(warm * 170.0f + cool * 110.0f + neutral * 20.0f);
		int tintB = clampColor(warm * 90.0f + cool * 200.0f + neutral * 20.0f);

		// ワールドのアップデート頻度で一時的な暗転をランダムに発生させる
		long ticks = client.field_1687.method_8510();
		// Stepping only when the tick value changes ties trigger rate and duration to ticks, not
		// frame rate; the state stays put while the value does not change.
		if (ticks != lastWorldTick) {
			lastWorldTick = ticks;
			if (darkenCooldownTicks > 0) {
				darkenCooldownTicks--;
			}
			if (darkenTicksRemaining > 0) {
				darkenTicksRemaining--;
			} else if (darkenCooldownTicks == 0 && DARKEN_RANDOM.nextFloat() < (1.0f / 900.0f)) {
				// 8〜20tick程度(0.4〜1.0秒)の暗転。クールダウンで連続発生を抑える。
				darkenTicksTotal = 8 + DARKEN_RANDOM.nextInt(13);
				darkenTicksRemaining = darkenTicksTotal;
				darkenCooldownTicks = 80 + DARKEN_RANDOM.nextInt(200);
			}
		}

		// Derived from the tick count and scaled by strength and flickerStrength, then added to
		// the sepia, darkening and scratch alphas so those layers move together.
		float flicker = (class_3532.method_15374(ticks * 0.35f) * 0.5f + 0.5f) * 0.03f * strength * cfg.flickerStrength;
		context.method_25294(0, 0, width, height, argb(tintAlpha, tintR, tintG, tintB));

		// オプション: セピアっぽいウォームトーンを追加
		if (cfg.enableSepia && cfg.sepiaStrength > 0.0f) {
			float sepiaAlpha = class_3532.method_15363(0.04f * strength * cfg.sepiaStrength + flicker, 0.0f, 0.25f);
			context.method_25294(0, 0, width, height, argb(sepiaAlpha, 210, 180, 140));
		}

		// 周辺の暗さ(ビネット)を作る
		float vignetteAlpha = class_3532.method_15363((0.25f + night * 0.15f) * strength * cfg.vignetteStrength, 0.0f, 0.7f);
		// texWidth and texHeight equal the draw size here, unlike grain and scratches, which pass
		// their image size. The default alpha is 0.25 * 1.3 * 0.9 ≈ 0.29 by day and 0.4 * 1.3 *
		// 0.9 ≈ 0.47 at full night.
		drawTexturedOverlay(context, VIGNETTE_ID, 0, 0, 0, 0, width, height, width, height, vignetteAlpha);

		if (cfg.enableScanlines && cfg.scanlineStrength > 0.0f) {
			float scanAlpha = class_3532.method_15363((0.05f + night * 0.01f) * strength * cfg.scanlineStrength, 0.0f, 0.18f);
			int scanColor = argb(scanAlpha, 0, 0, 0);
			// One-pixel fills go on even rows only; odd rows stay untouched.
			for (int y = 0; y < height; y += 2) {
				context.method_25294(0, y, width, y + 1, scanColor);
			}
		}

		// 横長のトラッキング帯(VHSの乱れ風)を縦方向にスクロールさせる
		if (cfg.enableTrackingBar && cfg.trackingBarStrength > 0.0f) {
			int barHeight = Math.max(12, height / 10);
			// For height 240 the bar is 24 tall and barY runs from -24 up to 239 at two pixels per
			// tick, then wraps, so the bar enters above the top edge and leaves below the bottom.
			int barY = (int) ((ticks * 2L) % (height + barHeight)) - barHeight;
			// There is no explicit ceiling: argb clamps the alpha, and the config limits give at
			// most 0.03 * 3 * 2 = 0.18.
			int barColor = argb(0.03f * strength * cfg.trackingBarStrength, 255, 255, 255);
			context.method_25294(0, barY, width, barY + barHeight, barColor);
		}

		// 一時的な暗転を被せる
		if (darkenTicksRemaining > 0 && darkenTicksTotal > 0) {
			// Example: a total of 10 with 5 remaining gives progress 0.5, pulse 1 and alpha 0.7
			// plus flicker, capped at 0.75; on the starting tick progress is 0 and alpha is 0.35
			// plus flicker.
			float progress = 1.0f - (darkenTicksRemaining / (float) darkenTicksTotal);
			float pulse = 1.0f - Math.abs((progress * 2.0f) - 1.0f); // 0→1→0
			float darkAlpha = 0.35f + 0.35f * pulse + flicker;
			darkAlpha = class_3532.method_15363(darkAlpha, 0.0f, 0.75f);
			context.method_25294(0, 0, width, height, argb(darkAlpha, 0, 0, 0));
		}

		// ランダムなフレームグレインを加えて映像感を作る
		float grainAlpha = class_3532.method_15363((0.06f + night * 0.03f) * strength * cfg.grainStrength, 0.0f, 0.3f);
		// The texture offset steps 13 and 17 texels per tick, modulo 256, so the grain pattern
		// changes every tick; the jitter also nudges the whole quad by small amounts derived from
		// the tick count.
		float grainU = (ticks * 13L) % GRAIN_SIZE;
		float grainV = (ticks * 17L) % GRAIN_SIZE;
		int jitterX = Math.round(class_3532.method_15374(ticks * 0.9f) * 2.0f);
		int jitterY = Math.round(class_3532.method_15374(ticks * 0.7f + 1.1f) * 1.0f);
		drawTexturedOverlay(context, GRAIN_ID, jitterX, jitterY, grainU, grainV, width, height, GRAIN_SIZE, GRAIN_SIZE, grainAlpha);

		// 画面を縦に走るスクラッチ(擦り傷)を加える
		if (cfg.enableScratches && cfg.scratchStrength > 0.0f) {
			float scratchAlpha = class_3532.method_15363((0.04f + flicker) * strength * cfg.scratchStrength, 0.0f, 0.25f);
			// Scrolls vertically by 1.5 texels per tick, wrapping every 256.
			float scratchV = (ticks * 1.5f) % SCRATCH_SIZE;
			drawTexturedOverlay(context, SCRATCH_ID, 0, 0, 0.0f, scratchV, width, height, SCRATCH_SIZE, SCRATCH_SIZE, scratchAlpha);
		}
	}

	private static void drawTexturedOverlay(
		class_332 context,
		class_2960 id,
		int x,
		int y,
		float u,
		float v,
		int width,
		int height,
		int texWidth,
		int texHeight,
		float alpha
	) {
		// Skipping invisible layers also skips the render-state changes below.
		if (alpha <= 0.0f) {
			return;
		}

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShader(class_757::method_34542);
		RenderSystem.setShaderTexture(0, id);
		// The layer's alpha is applied through the shader colour, clamped to 0..1, and the line
		// after the draw resets it.
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, class_3532.method_15363(alpha, 0.0f, 1.0f));
		context.method_25290(id, x, y, u, v, width, height, texWidth, texHeight);
		// 他のUIに影響しないようデフォルトのシェーダー色に戻す
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Does nothing when field_1705 is null; the flag only chooses between two translation keys,
	 * and showBoostMessage works the same way.
	 */
	private static void showStatusMessage(class_310 client, boolean enabled) {
		if (client.field_1705 != null) {
			client.field_1705.method_1758(
				class_2561.method_43471(enabled
					? "message.old_recording.enabled"
					: "message.old_recording.disabled"),
				false
			);
		}
	}

	private static void showBoostMessage(class_310 client, boolean boost) {
		if (client.field_1705 != null) {
			client.field_1705.method_1758(
				class_2561.method_43471(boost
					? "message.old_recording.boost_on"
					: "message.old_recording.boost_off"),
				false
			);
		}
	}

	/**
	 * Rounds, then clamps to 0..255; for example, 300.4 gives 255 and -2 gives 0.
	 */
	private static int clampColor(float value) {
		return class_3532.method_15340(Math.round(value), 0, 255);
	}

	/**
	 * Alpha is a 0..1 fraction, so 0.039 * 255 = 9.945 rounds to 10; r, g and b are not clamped,
	 * so callers must pass 0..255.
	 */
	private static int argb(float alpha, int r, int g, int b) {
		int a = class_3532.method_15340(Math.round(alpha * 255.0f), 0, 255);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Same layout with red and blue swapped and an integer alpha; used only for pixels written
	 * into the generated images.
	 */
	private static int abgr(int alpha, int r, int g, int b) {
		return (alpha << 24) | (b << 16) | (g << 8) | r;
	}

	// 画面端に向かって暗くなるビネット画像
	private static class_1011 createVignette(int size) {
		class_1011 image = new class_1011(size, size, true);
		// For size 256 the centre is 127.5 and maxDist is about 180.3, so dist reaches 1 only at
		// the corners.
		float center = (size - 1) / 2.0f;
		float maxDist = (float) Math.sqrt(center * center + center * center);

		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				float dx = x - center;
				float dy = y - center;
				float dist = (float) Math.sqrt(dx * dx + dy * dy) / maxDist;
				// Pixels with dist up to 0.25 stay clear, and beyond that the ramp is squared; for
				// example, dist 0.625 gives 0.5 squared = 0.25 and alpha 64.
				float vignette = class_3532.method_15363((dist - 0.25f) / 0.75f, 0.0f, 1.0f);
				vignette = vignette * vignette;
				int a = class_3532.method_15340(Math.round(vignette * 255.0f), 0, 255);
				image.method_4305(x, y, abgr(a, 0, 0, 0));
			}
		}

		return image;
	}

	// グレースケールのフレームグレイン(粒状ノイズ)画像
	private static class_1011 createNoise(int width, int height) {
		class_1011 image = new class_1011(width, height, true);
		// A fixed seed makes the grain image the same on every run.
		Random random = new Random(49573L);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Greys run from 80 to 255 and every pixel is fully opaque, so the layer's
				// transparency comes only from grainAlpha.
				int value = 80 + random.nextInt(176);
				image.method_4305(x, y, abgr(255, value, value, value));
			}
		}

		return image;
	}

	// 透明な背景に縦のスクラッチ線を描いた画像
	private static class_1011 createScratches(int size) {
		class_1011 image = new class_1011(size, size, true);
		Random random = new Random(6040188L);

		// Every pixel starts fully transparent so only the lines show.
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				image.method_4305(x, y, 0);
			}
		}

		// For 256 that is 42 lines, each 1 or 2 pixels wide with alpha 40 to 179 at a seeded
		// random column. About 15% of rows are skipped per line, and overlapping lines overwrite
		// rather than blend.
		int lines = size / 6;
		for (int i = 0; i < lines; i++) {
			int x = random.nextInt(size);
			int thickness = 1 + random.nextInt(2);
			int alpha = 40 + random.nextInt(140);
			int color = abgr(alpha, 255, 255, 255);
			for (int y = 0; y < size; y++) {
				// ところどころ線を途切れさせる
				if (random.nextFloat() >= 0.15f) {
					for (int t = 0; t < thickness; t++) {
						// Clamping keeps a 2-wide line at the last column inside the image by
						// drawing that column twice.
						int px = class_3532.method_15340(x + t, 0, size - 1);
						image.method_4305(px, y, color);
					}
				}
			}
		}

		return image;
	}
}
