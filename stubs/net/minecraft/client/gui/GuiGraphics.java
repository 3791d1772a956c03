// Stand-in for Minecraft's GUI painter (not the game's code): paints into a BufferedImage and records what it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Either;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Paints each call straight into an ARGB image the size of the GUI, clipped to RenderSystem's
 * scissor after mapping it from framebuffer pixels back to GUI units. Calls that land nowhere
 * visible draw nothing and are not recorded in blits or texts. Textures and item models are read
 * from class-path assets and cached by path for the life of the process.
 */
public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int w, int h, float red, float green, float blue, float alpha) {}

    private static final Map<String, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    /** Each item's texture, read once from its item model. */
    private static final Map<ResourceLocation, ResourceLocation> ITEM_TEXTURES = new ConcurrentHashMap<>();
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    /** Every blit that reached the visible area, in order. */
    public final List<Blit> blits = new ArrayList<>();
    /** Every string that reached the visible area, in order. */
    public final List<String> texts = new ArrayList<>();

    private final int guiWidth;
    private final int guiHeight;
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.image = new BufferedImage(guiWidth, guiHeight, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setFont(AWT_FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public BufferedImage getImage() { return image; }

    public int guiWidth() { return guiWidth; }

    public int guiHeight() { return guiHeight; }

    /** The GUI area left to paint: the image, cut by RenderSystem's scissor. */
    private Rectangle visibleArea() {
        Rectangle area = new Rectangle(0, 0, guiWidth, guiHeight);
        int[] s = RenderSystem.getScissor();
        if (s == null) return area;
        Minecraft mc = Minecraft.m_91087_();
        Window window = mc == null ? null : mc.m_91268_();
        double scale = window == null ? 1 : window.m_85449_();
        int fbHeight = window == null ? guiHeight : window.m_85442_();
        int left = (int) Math.round(s[0] / scale);
        int top = (int) Math.round((fbHeight - s[1] - s[3]) / scale);
        int right = (int) Math.round((s[0] + s[2]) / scale);
        int bottom = (int) Math.round((fbHeight - s[1]) / scale);
        return area.intersection(new Rectangle(left, top, right - left, bottom - top));
    }

    /** Sets the clip; false when the rectangle shows nowhere. */
    private boolean begin(int x, int y, int w, int h) {
        Rectangle area = visibleArea();
        if (area.isEmpty() || !area.intersects(new Rectangle(x, y, w, h))) return false;
        g.setClip(area);
        return true;
    }

    private static URL resource(String path) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader == null ? null : loader.getResource(path);
        return url != null ? url : GuiGraphics.class.getClassLoader().getResource(path);
    }

    private static String path(ResourceLocation tex) {
        return "assets/" + tex.getNamespace() + "/" + tex.getPath();
    }

    private static BufferedImage texture(ResourceLocation tex) {
        return TEXTURES.computeIfAbsent(path(tex), p -> {
            URL url = resource(p);
            if (url == null) throw new IllegalStateException("Missing texture " + tex.getNamespace() + ":" + tex.getPath() + " (" + p + ")");
            try (InputStream in = url.openStream()) {
                BufferedImage img = ImageIO.read(in);
                if (img == null) throw new IllegalStateException("Unreadable texture " + p);
                return img;
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read texture " + p, e);
            }
        });
    }

    private static int channel(int value, float factor) {
        return Math.max(0, Math.min(255, Math.round(value * factor)));
    }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        BufferedImage src = texture(tex);
        float[] c = RenderSystem.getShaderColor();
        if (!begin(x, y, w, h)) return;
        blits.add(new Blit(tex, x, y, w, h, c[0], c[1], c[2], c[3]));
        double sx = (double) src.getWidth() / texW;
        double sy = (double) src.getHeight() / texH;
        BufferedImage tile = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int j = 0; j < h; j++) {
            int py = Math.max(0, Math.min(src.getHeight() - 1, (int) ((v + j + 0.5) * sy)));
            for (int i = 0; i < w; i++) {
                int px = Math.max(0, Math.min(src.getWidth() - 1, (int) ((u + i + 0.5) * sx)));
                int argb = src.getRGB(px, py);
                tile.setRGB(i, j, channel(argb >>> 24, c[3]) << 24 | channel(argb >> 16 & 255, c[0]) << 16
                        | channel(argb >> 8 & 255, c[1]) << 8 | channel(argb & 255, c[2]));
            }
        }
        g.drawImage(tile, x, y, null);
        g.setColor(new Color(clamp(c[0]), clamp(c[1]), clamp(c[2]), clamp(c[3]) * 0.5f));
        // Each blit also gets a half-alpha outline in the shader colour, which the game's blit
        // does not draw.
        g.drawRect(x, y, w - 1, h - 1);
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        int x = Math.min(x1, x2), y = Math.min(y1, y2), w = Math.abs(x2 - x1), h = Math.abs(y2 - y1);
        if (!begin(x, y, w, h)) return;
        g.setColor(new Color(argb, true));
        g.fillRect(x, y, w, h);
    }

    public void renderOutline(int x, int y, int w, int h, int argb) {
        if (!begin(x, y, w, h)) return;
        g.setColor(new Color(argb, true));
        g.drawRect(x, y, w - 1, h - 1);
    }

    /** Draws text with its styles' colours; returns the x where it ends. */
    public int drawString(Font font, FormattedText text, int x, int y, int color, boolean dropShadow) {
        List<Map.Entry<Style, String>> parts = new ArrayList<>();
        if (text instanceof Component c) c.visit((style, s) -> parts.add(Map.entry(style, s)), Style.EMPTY);
        else parts.add(Map.entry(Style.EMPTY, text.getString()));
        String whole = text.getString();
        int end = x + font.width(whole);
        if (whole.isEmpty() || !begin(x, y, end - x, font.lineHeight)) return end;
        texts.add(whole);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        for (int pass = dropShadow ? 0 : 1; pass < 2; pass++) {
            int cx = x + (pass == 0 ? 1 : 0);
            for (Map.Entry<Style, String> part : parts) {
                Integer styleColor = part.getKey().getColor();
                int argb = styleColor == null ? color : (color & 0xFF000000) | styleColor;
                if (pass == 0) argb = (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000;
                g.setColor(new Color(argb, true));
                for (char ch : part.getValue().toCharArray()) {
                    g.drawString(String.valueOf(ch), cx, y + 7 + (pass == 0 ? 1 : 0));
                    cx += font.charWidth(ch);
                }
            }
        }
        return end;
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return drawString(font, FormattedText.of(text), x, y, color, true);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    /** Draws the item's texture that its item model names as layer0. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        ResourceLocation tex = ITEM_TEXTURES.computeIfAbsent(ForgeRegistries.ITEMS.getKey(stack.m_41720_()), GuiGraphics::itemTexture);
        // Only the model's layer0 texture is drawn, flat at 16 by 16, whereas the game renders the
        // whole item model.
        if (tex != null) m_280163_(tex, x, y, 0, 0, 16, 16, 16, 16);
    }

    /** The texture an item model names as layer0; a missing model is an error, but for the game's own items. */
    private static ResourceLocation itemTexture(ResourceLocation key) {
        String model = "assets/" + key.getNamespace() + "/models/item/" + key.getPath() + ".json";
        URL url = resource(model);
        // The stand-in carries none of the game's own art, so the game's items are not drawn.
        if (url == null && key.getNamespace().equals("minecraft")) return null;
        if (url == null) throw new IllegalStateException("Missing item model " + key + " (" + model + ")");
        try (InputStream in = url.openStream()) {
            ResourceLocation layer0 = new ResourceLocation(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("textures").get("layer0").getAsString());
            return new ResourceLocation(layer0.getNamespace(), "textures/" + layer0.getPath() + ".png");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read item model " + model, e);
        }
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        // Only the stack count is drawn here, whereas the game's version also draws the durability
        // bar and the cooldown overlay.
        if (stack.m_41619_() || stack.getCount() <= 1) return;
        String count = String.valueOf(stack.getCount());
        m_280488_(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF);
    }

    /** A tooltip of lines with an image, which goes right after the first line. */
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y) {
        List<ClientTooltipComponent> parts = new ArrayList<>();
        for (Component line : lines) parts.add(new ClientTextTooltip(line));
        // The game inserts at index 1 outright, which fails on an empty line list, whereas this
        // stub puts the image first in that case.
        image.ifPresent(i -> parts.add(Math.min(1, parts.size()), ClientTooltipComponent.create(i)));
        renderTooltipInternal(font, parts, x, y);
    }

    /** An item's tooltip: its lines, then what RenderTooltipEvent.GatherComponents listeners add. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        // Only the stack's text lines are gathered, whereas the game's item tooltip also passes
        // the stack's tooltip image to the event.
        for (Component line : stack.getTooltipLines(mc == null ? null : mc.f_91074_, TooltipFlag.NORMAL)) elements.add(Either.left(line));
        if (MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, guiWidth, guiHeight, elements, -1))) return;
        List<ClientTooltipComponent> parts = new ArrayList<>();
        for (Either<FormattedText, TooltipComponent> e : elements) parts.add(e.map(ClientTextTooltip::new, ClientTooltipComponent::create));
        renderTooltipInternal(font, parts, x, y);
    }

    /**
     * Unlike Forge's version, no RenderTooltipEvent.Pre or Color is posted, so listeners cannot
     * move, cancel or recolour the box.
     */
    private void renderTooltipInternal(Font font, List<ClientTooltipComponent> parts, int x, int y) {
        if (parts.isEmpty()) return;
        int w = 0;
        int h = parts.size() == 1 ? -2 : 0;
        for (ClientTooltipComponent p : parts) {
            w = Math.max(w, p.m_142069_(font));
            h += p.m_142103_();
        }
        int tx = x + 12;
        int ty = y - 12;
        if (tx + w > guiWidth) tx = Math.max(4, x - 16 - w);
        if (ty + h + 3 > guiHeight) ty = guiHeight - h - 3;
        ty = Math.max(4, ty);
        fill(tx - 3, ty - 3, tx + w + 3, ty + h + 3, 0xF0100010);
        // This is a single flat outline colour, whereas the game's border shades from this colour
        // at the top to a darker one at the bottom.
        renderOutline(tx - 3, ty - 3, w + 6, h + 6, 0x505000FF);
        int cy = ty;
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).renderText(font, tx, cy, this);
            cy += parts.get(i).m_142103_() + (i == 0 ? 2 : 0);
        }
        cy = ty;
        for (int i = 0; i < parts.size(); i++) {
            parts.get(i).m_183452_(font, tx, cy, this);
            cy += parts.get(i).m_142103_() + (i == 0 ? 2 : 0);
        }
    }
}
