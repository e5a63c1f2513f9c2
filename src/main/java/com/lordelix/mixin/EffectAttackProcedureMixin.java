/*
 * After the target procedure's execute returns, passes its source and damaged entities to
 * ThunderStackSync.syncTarget, so the sync sees the state the procedure left behind. remap=false
 * keeps the target method name as written.
 */
package com.lordelix.mixin;

import com.lordelix.server.ThunderStackSync;

import net.mcreator.jujutsucraft.procedures.EffectAttackProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EffectAttackProcedure.class, remap = false)
public class EffectAttackProcedureMixin
{
	@Inject(method = "execute", at = @At("RETURN"))
	private static void lordeLix$syncThunderAfterAttack(LevelAccessor world, Entity damagedEntity, Entity sourceEntity, CallbackInfo ci)
	{
		ThunderStackSync.syncTarget(sourceEntity, damagedEntity);
	}
}
