/*
 * Registers one crystal item per KyberColor, two trial holocrons, block items for the cluster and
 * shrine, and a creative tab listing them. CRYSTALS is filled in a static block before the later
 * fields, so the tab's lambda reads a complete map. The "kyber_crystal_" + id names are the same
 * paths that Crystals.color parses back into a colour.
 */
package com.priraren.registry;

import com.priraren.crystal.KyberColor;
import com.priraren.trial.TrialHolocronItem;
import com.priraren.trial.TrialKind;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("starwars_kyber");
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "starwars_kyber");

    /** Kyber crystals, one per luminance colour. */
    public static final Map<KyberColor, DeferredItem<Item>> CRYSTALS = new EnumMap<>(KyberColor.class);

    static {
        // EnumMap iterates in enum order, so the tab lists crystals from BLUE through WHITE.
        for (KyberColor color : KyberColor.values()) {
            // RED and WHITE are Rare and the rest Uncommon. The captured colour also chooses the
            // tooltip line.
            CRYSTALS.put(color, ITEMS.register("kyber_crystal_" + color.id(), () -> new Item(new Item.Properties()
                    .rarity(color == KyberColor.RED || color == KyberColor.WHITE ? Rarity.RARE : Rarity.UNCOMMON)) {
                @Override
                public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tip, TooltipFlag flags) {
                    // Each crystal adds one grey italic line. Only RED and WHITE get their own
                    // text.
                    tip.add(Component.literal(switch (color) {
                        case RED -> "Bled. It hums with pain.";
                        case WHITE -> "Healed after being bled.";
                        default -> "It sings, faintly.";
                    }).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                }
            }));
        }
    }

    public static final DeferredItem<TrialHolocronItem> JEDI_TRIAL_HOLOCRON = ITEMS.register("jedi_trial_holocron",
            () -> new TrialHolocronItem(TrialKind.JEDI));

    public static final DeferredItem<TrialHolocronItem> SITH_TRIAL_HOLOCRON = ITEMS.register("sith_trial_holocron",
            () -> new TrialHolocronItem(TrialKind.SITH));

    /**
     * Both block items use default properties. Only the shrine's block item is placed in the tab
     * below.
     */
    public static final DeferredItem<BlockItem> KYBER_CLUSTER = ITEMS.registerSimpleBlockItem(ModBlocks.KYBER_CLUSTER);
    public static final DeferredItem<BlockItem> KYBER_SHRINE = ITEMS.registerSimpleBlockItem(ModBlocks.KYBER_SHRINE);

    /**
     * The icon is a supplier, so the blue crystal is looked up only when the tab is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("kyber",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.starwars_kyber"))
                    .icon(() -> new ItemStack(CRYSTALS.get(KyberColor.BLUE).get()))
                    .displayItems((params, out) -> {
                        // Tab order is fixed here: the eight crystals, then the shrine, then the
                        // Jedi and Sith holocrons.
                        CRYSTALS.values().forEach(crystal -> out.accept(crystal.get()));
                        out.accept(KYBER_SHRINE.get());
                        out.accept(JEDI_TRIAL_HOLOCRON.get());
                        out.accept(SITH_TRIAL_HOLOCRON.get());
                    })
                    .build());
}
