package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.graphql.api.salePage.Android_salePageQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.announcement.base.config.AppConfig;
import app.core.salepage.status.SalePageStatus;
import app.salepage.bff.model.salepage.BffSalePageMainInfo;

/**
 * A sale page as the pages that sell it read it: the main info of the sale page it wraps (step 1's
 * and step 2's halves in salePageOwnerInfo) and its real-time part. What the sale page does not
 * carry reads as empty, zero or false.
 */
public class SalePageWrapper {

    /** No sale page: what the card's repository gives for a failed or refused fetch. */
    public static final SalePageWrapper EMPTY = new SalePageWrapper();

    private final SalePageV2Info salePageInfo;
    private final SalePageRealTimeData realTimeData;

    public SalePageWrapper() {
        this(new SalePageV2Info());
    }

    public SalePageWrapper(SalePageV2Info info) {
        this(info, SalePageRealTimeData.EMPTY);
    }

    public SalePageWrapper(SalePageV2Info info, SalePageRealTimeData realTime) {
        salePageInfo = info;
        realTimeData = realTime;
    }

    /** The GetSalePageV2Info envelope read (the product card's repository, the product page). */
    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    public SalePageRealTimeData getRealTimeData() {
        return realTimeData;
    }

    private Android_salePageQuery.MainInfo main() {
        Data data = salePageInfo.getData();
        BffSalePageMainInfo owner = data == null ? null : data.getSalePageOwnerInfo();
        return owner == null ? null : owner.getMainInfo();
    }

    private Android_salePage_extraQuery.MainInfo extra() {
        Data data = salePageInfo.getData();
        BffSalePageMainInfo owner = data == null ? null : data.getSalePageOwnerInfo();
        return owner == null ? null : owner.getExtraMainInfo();
    }

    private static <T> List<T> present(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public int getSalePageId() {
        Android_salePageQuery.MainInfo main = main();
        return main == null || main.getSalePageId() == null ? 0 : main.getSalePageId().intValue();
    }

    public String getTitle() {
        Android_salePageQuery.MainInfo main = main();
        return main == null ? null : main.getTitle();
    }

    public BigDecimal getPrice() {
        Android_salePageQuery.MainInfo main = main();
        return main == null || main.getPrice() == null ? BigDecimal.ZERO : BigDecimal.valueOf(main.getPrice());
    }

    public BigDecimal getSuggestPrice() {
        Android_salePageQuery.MainInfo main = main();
        return main == null || main.getSuggestPrice() == null ? getPrice() : BigDecimal.valueOf(main.getSuggestPrice());
    }

    /** The shop that sells the page: this app's shop. */
    public int getShopId() {
        return AppConfig.AppSession.getShopId();
    }

    public int getShopCategoryId() {
        Android_salePageQuery.MainInfo main = main();
        return main == null || main.getShopCategoryId() == null ? 0 : main.getShopCategoryId();
    }

    public String getShopCategoryText() {
        Android_salePageQuery.MainInfo main = main();
        return main == null ? null : main.getShopCategoryText();
    }

    /** A SalePageStatus name; a page without one is on sale. */
    public String getStatusDef() {
        Android_salePageQuery.MainInfo main = main();
        return main == null || main.getStatusDef() == null ? SalePageStatus.Normal.name() : main.getStatusDef();
    }

    public String getShortDescription() {
        return "";
    }

    public String getSubDescript() {
        return "";
    }

    public List<SalePageImage> getImageList() {
        Android_salePageQuery.MainInfo main = main();
        List<SalePageImage> images = new ArrayList<>();
        for (String url : present(main == null ? null : main.getImageList())) {
            images.add(new SalePageImage(url));
        }
        return images;
    }

    public List<SalePageImage> getMainImageList() {
        return getImageList();
    }

    public List<SalePageMajor> getMajorList() {
        Android_salePageQuery.MainInfo main = main();
        List<SalePageMajor> majors = new ArrayList<>();
        for (Android_salePageQuery.MajorList major : present(main == null ? null : main.getMajorList())) {
            majors.add(new SalePageMajor(major));
        }
        return majors;
    }

    /** Each SKU with its price and stock, the stock read from the major list's SKUs. */
    public List<SKUPropertySet> getSKUPropertySetList() {
        Android_salePageQuery.MainInfo main = main();
        List<SKUPropertySet> sets = new ArrayList<>();
        if (main == null) {
            return sets;
        }
        for (Android_salePageQuery.SkuPropertySetList set : present(main.getSkuPropertySetList())) {
            long id = set.getSaleProductSKUId() == null ? 0 : set.getSaleProductSKUId();
            int stock = 0;
            for (Android_salePageQuery.MajorList major : present(main.getMajorList())) {
                for (Android_salePageQuery.SkuList sku : present(major.getSkuList())) {
                    if (sku.getSaleProductSKUId() != null && sku.getSaleProductSKUId() == id && sku.getSellingQty() != null) {
                        stock = sku.getSellingQty();
                    }
                }
            }
            BigDecimal price = set.getPrice() == null ? getPrice() : BigDecimal.valueOf(set.getPrice());
            sets.add(new SKUPropertySet((int) id, price, getSuggestPrice(), stock));
        }
        return sets;
    }

    /** Whether the buyer picks a SKU (the real-time data says so). */
    public boolean hasSKU() {
        return realTimeData.isEnableSelectSKU();
    }

    public List<Android_salePageQuery.SalePageGiftList> getGifts() {
        Android_salePageQuery.MainInfo main = main();
        return present(main == null ? null : main.getSalePageGiftList());
    }

    public List<PointsPayPairs> getPointsPayPairs() {
        Android_salePageQuery.MainInfo main = main();
        List<PointsPayPairs> pairs = new ArrayList<>();
        for (Android_salePageQuery.PointsPayPairsList pair : present(main == null ? null : main.getPointsPayPairsList())) {
            pairs.add(new PointsPayPairs(pair.getPairsPoints() == null ? 0 : pair.getPairsPoints(),
                pair.getPairsPrice() == null ? BigDecimal.ZERO : BigDecimal.valueOf(pair.getPairsPrice())));
        }
        return pairs;
    }

    public boolean isPointsPayProduct() {
        for (PointsPayPairs pair : getPointsPayPairs()) {
            if (pair.getPairsPoints() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The CyteRos (e-coupons) the page offers, as one group; none gives an empty list. */
    public List<CyteRoShopCyteRo> getECoupons() {
        Android_salePage_extraQuery.MainInfo extra = extra();
        List<Android_salePage_extraQuery.CyteRo> cyteRos = present(extra == null ? null : extra.getCyteRoList());
        if (cyteRos.isEmpty()) {
            return Collections.emptyList();
        }
        CyteRoShopCyteRo group = new CyteRoShopCyteRo();
        for (Android_salePage_extraQuery.CyteRo cyteRo : cyteRos) {
            group.CyteRoList.add(new CyteRoDetail(cyteRo.getId() == null ? 0 : cyteRo.getId(), cyteRo.getTitle(),
                new TorlanixDate(0), new TorlanixDate(0), true));
        }
        return Collections.singletonList(group);
    }

    public List<Promotion> getPromotions() {
        Android_salePage_extraQuery.MainInfo extra = extra();
        List<Promotion> promotions = new ArrayList<>();
        for (Android_salePage_extraQuery.Promotion promotion : present(extra == null ? null : extra.getPromotionList())) {
            promotions.add(new Promotion(promotion));
        }
        return promotions;
    }

    public String getFreeShippingTag() {
        Android_salePage_extraQuery.MainInfo extra = extra();
        return extra == null || extra.getFreeShippingTypeTag() == null ? null : extra.getFreeShippingTypeTag().getTitle();
    }

    public boolean isAPPOnlyPromotion() {
        return false;
    }

    public boolean isHiddenSalePage() {
        return false;
    }

    public boolean getIsPurchaseExtra() {
        return false;
    }

    public boolean getCanOverseaShipping() {
        return false;
    }

    public boolean isShareToBuy() {
        return false;
    }

    public boolean isShowStockQty() {
        return false;
    }

    public String getServiceTye() {
        return null;
    }

    /** What a sold-out page offers: the back-in-stock alert when the shop has it. */
    public String getSoldOutActionType() {
        return AppConfig.INSTANCE.getBackInStockFeature().isProductBackInStockAlertOpen() ? "BackInStockAlert" : "";
    }
}
