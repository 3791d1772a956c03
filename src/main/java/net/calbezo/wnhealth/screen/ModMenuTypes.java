/*
 * Declares the health menu type in a deferred register under the wnhealth namespace. It is built
 * through IForgeMenuType, so the HealthMenu::new factory also receives the extra data buffer sent
 * when the menu is opened.
 */
package net.calbezo.wnhealth.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.calbezo.wnhealth.screen.health.HealthMenu;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister
            .create(ForgeRegistries.MENU_TYPES, "wnhealth");

    public static final RegistryObject<MenuType<HealthMenu>> HEALTH_MENU = MENUS.register("health_menu",
        () -> IForgeMenuType.create(HealthMenu::new));

    /**
     * Must be handed the mod event bus before registration runs; until then HEALTH_MENU.get() has
     * no value.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
