// Stand-in for NeoForge's AttachmentHolder.
package net.neoforged.neoforge.attachment;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.get());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, data) -> {
            if (type.serializable) tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(),
                    ((INBTSerializable) data).serializeNBT(provider));
        });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            // Unknown keys are skipped silently in this stub; NeoForge logs an error for each.
            if (type == null) continue;
            Object data = type.defaultValue.get();
            ((INBTSerializable) data).deserializeNBT(provider, (Tag) tag.get(key));
            attachments.put(type, data);
        }
    }
}
