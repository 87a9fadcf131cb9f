package com.priraren.registry;

import com.priraren.trial.TrialData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    private ModAttachments() {}

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "starwars_kyber");

    /**
     * A player's trial run and pass statistics. Copied on death, so the statistics that
     * TrialData.end() keeps survive a respawn.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<TrialData>> TRIAL = ATTACHMENTS.register("trial",
            () -> AttachmentType.serializable(TrialData::new).copyOnDeath().build());
}
