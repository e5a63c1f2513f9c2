// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher
{
	/**
	 * Never follows the camera.
	 */
	private final Quaternionf cameraOrientation = new Quaternionf();

	public Quaternionf m_253208_()
	{
		return cameraOrientation;
	}
}
