/*
 * After the target procedure's execute returns, hands its entity to
 * ThunderStackSync.syncKnownTargets, so the sync sees the procedure's result; the strike
 * coordinates are not used. remap=false keeps the target method name as written.
 */
package com.lordelix.mixin;

import com.lordelix.server.ThunderStackSync;

import net.mcreator.jujutsucraft.procedures.LightningStrikeProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LightningStrikeProcedure.class, remap = false)
public class LightningStrikeProcedureMixin
{
	@Inject(method = "execute", at = @At("RETURN"))
	private static void lordeLix$syncThunderAfterLightningStrike(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci)
	{
		ThunderStackSync.syncKnownTargets(entity);
	}
}
