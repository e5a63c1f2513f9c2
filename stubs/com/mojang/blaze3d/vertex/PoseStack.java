// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack
{
	private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));

	public void m_85836_()
	{
		poses.push(new Pose(new Matrix4f(poses.peek().pose)));
	}

	public void m_252880_(float x, float y, float z)
	{
		poses.peek().pose.translate(x, y, z);
	}

	public void m_252781_(Quaternionf rotation)
	{
		poses.peek().pose.rotate(rotation);
	}

	public void m_85841_(float x, float y, float z)
	{
		poses.peek().pose.scale(x, y, z);
	}

	public Pose m_85850_()
	{
		return poses.peek();
	}

	public void m_85849_()
	{
		poses.pop();
	}

	/**
	 * Holds no normal matrix, unlike Minecraft's Pose.
	 */
	public record Pose(Matrix4f pose)
	{
		public Matrix4f m_252922_()
		{
			return pose;
		}
	}
}
