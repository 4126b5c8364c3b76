/*
 * Scales sizes by the AssetHelper factor, read once when the class loads, and clamps a value to a
 * range.
 */
package ixdenix.gameSoundFXPad.android;

public class M
{
	private static final float scaleFactor = AssetHelper.getInstance().getScaleFactor();
	
	public static float getScaled(float n) { return scaleFactor * n; }
	public static float getScaled(int n) { return n * scaleFactor; }
	public static float getScaledHalf(float n) { return getScaled(n) * 0.5f; }
	public static float clamp(float min, float max, float n)
	{
		return (min > n) ? (min) : (max < n) ? (max) : (n);
	}
}
