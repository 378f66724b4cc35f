package app.announcement.shoppingcart.module.di;

import modules.shoppingcart.ShoppingCartDataManager;

/** The cart module's component as the cart's pages reach it (UiHelper.getAppComponent()). */
public interface ShoppingCartComponent {
    ShoppingCartDataManager getShoppingCartDataManager();
}
