package com.priraren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlockEntities;
import com.priraren.registry.ModBlocks;
import com.priraren.registry.ModEntities;
import com.priraren.shrine.KyberShrineBlockEntity;
import com.priraren.trial.TrialShade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class ClientTest {
    static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(PriraRen.class, Dist.CLIENT);
    }

    @SuppressWarnings("unchecked")
    static Matrix4f drawShrine(KyberShrineBlockEntity be, int progress) {
        CompoundTag tag = new CompoundTag();
        if (progress >= 0) tag.put("Crystal", ShrineTest.crystal(KyberColor.BLUE, 1).save(RegistryAccess.EMPTY));
        tag.putInt("Progress", Math.max(progress, 0));
        be.handleUpdateTag(tag, RegistryAccess.EMPTY);
        BlockEntityRenderer<KyberShrineBlockEntity> r = (BlockEntityRenderer<KyberShrineBlockEntity>)
                BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(ModBlockEntities.KYBER_SHRINE.get());
        ItemRenderer items = Minecraft.getInstance().getItemRenderer();
        items.clearDraws();
        r.render(be, 0.5f, new PoseStack(), t -> null, 0, 0);
        return items.draws.isEmpty() ? null : items.draws.get(0).pose();
    }

    @Test
    void shrineRendererFloatsTheCrystalHigherAndTurnsItFurtherMidRitual() {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.KYBER_SHRINE.get().defaultBlockState(), 3);
        KyberShrineBlockEntity be = (KyberShrineBlockEntity) level.getBlockEntity(pos);
        assertEquals(null, drawShrine(be, -1));
        Matrix4f idle = drawShrine(be, 0), ritual = drawShrine(be, 60);
        assertTrue(ritual.m31() > idle.m31() + 0.19f, idle + " " + ritual);
        assertNotEquals(idle.m00(), ritual.m00(), 1e-4f);
    }

    @Test
    @SuppressWarnings("unchecked")
    void shadeRendererIsTranslucentPerVariantAndScalesGuardians() {
        EntityRenderer<TrialShade> r = (EntityRenderer<TrialShade>)
                EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(ModEntities.TRIAL_SHADE.get());
        TrialShade shade = ModEntities.TRIAL_SHADE.get().create(host.server.overworld());
        for (int variant : new int[]{1, 3}) {
            shade.setup(variant, "x");
            assertEquals(PriraRen.id(variant == 1 ? "textures/entity/tomb_guardian.png" : "textures/entity/sith_lord_ghost.png"), r.getTextureLocation(shade));
            List<RenderType> types = new ArrayList<>();
            r.render(shade, 0, 0, new PoseStack(), t -> { types.add(t); return null; }, 0);
            assertEquals(List.of(RenderType.entityTranslucent(r.getTextureLocation(shade))), types);
            Vector3f scale = ((net.minecraft.client.renderer.entity.LivingEntityRenderer<TrialShade, ?>) r).getModel().lastPose().getScale(new Vector3f());
            assertEquals(variant == 3 ? 1.2f : 1f, scale.x, 1e-5f);
        }
    }
}
