// Stand-in for Minecraft's Font: it records each draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font
{
	public final List<Draw> draws = new ArrayList<>();

	public int m_92852_(Component text)
	{
		// Every character counts 6 wide, unlike Minecraft, which sums each glyph's width.
		return text.getString().length() * 6;
	}

	public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int background, int packedLight)
	{
		draws.add(new Draw(text.getString(), x, y, color, mode, background));
		return (int) x + m_92852_(text);
	}

	public record Draw(String text, float x, float y, int color, DisplayMode mode, int background)
	{
	}

	public enum DisplayMode
	{
		NORMAL, SEE_THROUGH
	}
}
