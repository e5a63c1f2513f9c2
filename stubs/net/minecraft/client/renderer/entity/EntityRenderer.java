// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;

public class EntityRenderer<T>
{
	private final Font font;

	/**
	 * Takes the font directly, while Minecraft's constructor takes a renderer context.
	 */
	public EntityRenderer(Font font)
	{
		this.font = font;
	}

	public Font m_114481_()
	{
		return font;
	}
}
