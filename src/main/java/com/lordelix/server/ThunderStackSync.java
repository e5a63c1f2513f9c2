/*
 * Sends a server player the Thunder value from a target's persistent data, resending it only when
 * it has moved by at least 0.05. LAST_SENT, keyed by player UUID and then target UUID, is shared
 * by both entry points: syncTarget pushes one target, and syncKnownTargets re-checks every target
 * already recorded for that player.
 */
package com.lordelix.server;

import com.lordelix.network.LordeLixNetwork;
import com.lordelix.network.SyncThunderPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public final class ThunderStackSync {
	/**
	 * Only positive values are stored; a zero send removes the entry.
	 */
	private static final Map<UUID, Map<UUID, Double>> LAST_SENT = new HashMap<>();

	private ThunderStackSync() {
	}

	public static void syncTarget(Entity source, Entity target) {
		if (!(source instanceof ServerPlayer player) || target == null || !isKashimo(player))
			return;

		sendIfChanged(player, target);
	}

	public static void syncKnownTargets(Entity source) {
		if (!(source instanceof ServerPlayer player) || !isKashimo(player))
			return;

		Map<UUID, Double> known = LAST_SENT.get(player.m_20148_());
		if (known == null || known.isEmpty())
			return;

		ServerLevel level = player.m_284548_();
		// Copies the keys first because entries are removed inside the loop.
		for (UUID targetId : known.keySet().toArray(UUID[]::new)) {
			Entity target = level.m_8791_(targetId);
			if (target == null || !target.m_6084_()) {
				// A missing target, or one failing m_6084_, gets a final 0.0 and is then
				// forgotten.
				LordeLixNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
						new SyncThunderPacket(targetId, 0.0D));
				known.remove(targetId);
			} else {
				sendIfChanged(player, target);
			}
		}
	}

	private static void sendIfChanged(ServerPlayer player, Entity target) {
		Map<UUID, Double> known = LAST_SENT.computeIfAbsent(player.m_20148_(), uuid -> new HashMap<>());
		UUID targetId = target.m_20148_();
		double thunder = Math.max(0.0D, target.getPersistentData().m_128459_("Thunder"));
		// -1 marks a target not sent yet; changes smaller than 0.05 are not resent
		double previous = known.getOrDefault(targetId, -1.0D);
		// Example: previous 2.0 and thunder 2.03 is skipped, while an unsent target (-1) always
		// passes.
		if (Math.abs(previous - thunder) < 0.05D && previous >= 0.0D)
			return;

		// Removing on zero makes a later positive value count as unsent.
		if (thunder <= 0.0D)
			known.remove(targetId);
		else
			known.put(targetId, thunder);
		LordeLixNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new SyncThunderPacket(targetId, thunder));
	}

	private static boolean isKashimo(Player player) {
		return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).map(capability -> capability.PlayerCurseTechnique == 7.0D || capability.PlayerCurseTechnique2 == 7.0D).orElse(false);
	}
}
