// Stand-in for Forge's RenderNameTagEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

/**
 * Lacks Forge's name content and result.
 */
public record RenderNameTagEvent(Entity getEntity, EntityRenderer<?> getEntityRenderer, PoseStack getPoseStack, MultiBufferSource getMultiBufferSource, int getPackedLight)
{
}
