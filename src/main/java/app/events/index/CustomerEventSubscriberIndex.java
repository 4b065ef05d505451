/*
 * Builds a lookup table that tells the greenrobot EventBus, for each customer-app screen or
 * adapter class, which of its methods receive which event class, so registration can read the
 * table instead of scanning the class by reflection. The static block fills one shared map through
 * putIndex when the class is initialised, and getSubscriberInfo only reads that map afterwards.
 * Each entry names a handler method, the single event type it takes, and main-thread delivery.
 * Some entries also give priority 0 and sticky delivery. Handler names are resolved against the
 * subscriber class only when that class registers with the bus, not when the map is built.
 */
package app.events.index;

import com.peltavel.paksazan.customer.activity.about.ActivityAbout;
import com.peltavel.paksazan.customer.activity.address.addAddress.ActivityAddAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.ActivityMyAddress;
import com.peltavel.paksazan.customer.activity.address.myAddress.AdapterMyAddress;
import com.peltavel.paksazan.customer.activity.category.ActivityBrands;
import com.peltavel.paksazan.customer.activity.category.ActivityCategory;
import com.peltavel.paksazan.customer.activity.checkout.ActivityCheckout;
import com.peltavel.paksazan.customer.activity.checkout.ActivityOrderResult;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityDischargePackage;
import com.peltavel.paksazan.customer.activity.dischargePackage.ActivityMyDischargePackages;
import com.peltavel.paksazan.customer.activity.favouriteList.ActivityFavouriteList;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityIncreaseCredit;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWallet;
import com.peltavel.paksazan.customer.activity.increaseCredit.ActivityWithdraw;
import com.peltavel.paksazan.customer.activity.login.ActivityLogin;
import com.peltavel.paksazan.customer.activity.main.ActivityMain;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrderDetail;
import com.peltavel.paksazan.customer.activity.myOrders.ActivityMyOrders;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAdd;
import com.peltavel.paksazan.customer.activity.newOrder.ActivityOrderAddSendMethod;
import com.peltavel.paksazan.customer.activity.packageDetail.ActivityPackageDetail;
import com.peltavel.paksazan.customer.activity.present.ActivityPresent;
import com.peltavel.paksazan.customer.activity.present.ActivityRevenueStatistics;
import com.peltavel.paksazan.customer.activity.product.ActivityCustomProductList;
import com.peltavel.paksazan.customer.activity.product.ActivityProducts;
import com.peltavel.paksazan.customer.activity.product.ActivityUserReview;
import com.peltavel.paksazan.customer.activity.productDetails.ActivityProductDetail;
import com.peltavel.paksazan.customer.activity.productSuggest.ActivityProductSuggest;
import com.peltavel.paksazan.customer.activity.profile.ActivityProfile;
import com.peltavel.paksazan.customer.activity.reportProblem.ActivityReportProblem;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityMyPackages;
import com.peltavel.paksazan.customer.activity.requestPackage.ActivityRequestPackage;
import com.peltavel.paksazan.customer.activity.search.ActivitySearch;
import com.peltavel.paksazan.customer.activity.search.AdapterSearch;
import com.peltavel.paksazan.customer.activity.shoppingCart.ActivityShoppingCart;
import com.peltavel.paksazan.customer.activity.splash.ActivitySplash;
import com.peltavel.paksazan.customer.activity.survey.ActivitySurvey;
import com.peltavel.paksazan.customer.activity.textActivity.ActivityText;

import app.cart.CartAdapter;
import com.peltavel.paksazan.customer.activity.product.SubCategoryAdapter;
import app.data.response.AddAddressEvent;
import app.data.response.AddDiscountEvent;
import app.data.response.AboutEvent;
import app.data.response.BankInfoEvent;
import app.data.response.CancelOrderEvent;
import app.data.response.CheckForUpdateEvent;
import app.data.response.DischargeListEvent;
import app.data.response.DischargeResultEvent;
import app.data.response.FavouriteStoresEvent;
import app.data.response.GetAllAddressEvent;
import app.data.response.InvitedUsersEvent;
import app.data.response.InviteSmsEvent;
import app.data.response.OrderEvent;
import app.data.response.PackageDriverEvent;
import app.data.response.PackageListEvent;
import app.data.response.FavouriteProductsEvent;
import app.data.response.RemoveAddressEvent;
import app.data.response.RequestListEvent;
import app.data.response.RequestPackageEvent;
import app.data.response.SearchEvent;
import app.data.response.SurveysEvent;

import app.data.profile.LoginEvent;
import app.data.plain.CategorySelectedEvent;
import app.data.product.CartChangedEvent;
import app.data.response.BrandCategoryEvent;
import app.data.response.BrandListResponse;
import app.data.response.CategoryResponse;
import app.data.response.PushIdRegisteredEvent;
import app.data.response.AddFavouriteEvent;
import app.data.response.CustomProductsEvent;
import app.data.response.TextEvent;
import app.data.response.RemoveFavouriteEvent;
import app.data.response.RequestMoneyEvent;
import app.data.response.ReportProblemEvent;
import app.data.response.ProductSuggestEvent;
import app.data.response.ProfileUpdateEvent;
import app.data.response.RegisterBankInfoEvent;
import app.data.response.PayWithCreditEvent;
import app.data.response.FavouriteStoreUpdateEvent;
import app.data.response.BuyProductEvent;
import app.data.response.RejectOfferEvent;
import app.data.response.RegisterUserEvent;
import app.data.response.LoginVerifyEvent;
import app.data.response.LoginCodeRequestEvent;
import app.data.response.OrderDetailResponse;
import app.data.response.SendMethodEvent;
import app.data.response.OrderHistoryEvent;
import app.data.response.OrderHistoryResponse;
import app.data.response.SendReviewEvent;
import app.data.response.BrandProductsEvent;
import app.data.response.SimilarProductsEvent;
import app.data.response.ProductListResultEvent;
import app.data.response.SurveyAnswerEvent;
import app.data.response.UserAccountResponse;
import app.data.response.UserCreditResponse;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its subscriber methods for the event bus. */
public class CustomerEventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a lookup for a subclass of one of these screens
     * finds no entry here. Each value is one SimpleSubscriberInfo that holds every indexed handler
     * of that class.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is created and filled in this static block, which the JVM runs once when the
        // class is initialised, before getSubscriberInfo can be called on any instance.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Only the credit handler uses the five-argument form, which means priority 0 and sticky
        // true. The most recent UserCreditResponse posted with postSticky is therefore delivered
        // as soon as the wallet registers. The short form used for the bank-info handlers means
        // priority 0 and not sticky, so those handlers see only events posted while the screen is
        // registered.
        putIndex(new SimpleSubscriberInfo(ActivityWallet.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUserCredit", UserCreditResponse.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onGetBankInfoEvent", BankInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRegisterBankInfoEvent", RegisterBankInfoEvent.class, ThreadMode.MAIN),
        }));

        // CartAdapter, AdapterSearch, ActivityShoppingCart, ActivityProducts,
        // ActivityCustomProductList and ActivitySearch all subscribe to CartChangedEvent.
        // One post reaches every one of them that is registered at the time, all on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(CartAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShoppingCartChanged", CartChangedEvent.class, ThreadMode.MAIN),
        }));

        // ActivityOrderAdd, ActivityCheckout and ActivityMyAddress share the handler name
        // onPlaceOrderEvent for OrderEvent. ActivityOrderAddSendMethod uses the same name but
        // takes SendMethodEvent. The event class, not the method name, decides delivery.
        putIndex(new SimpleSubscriberInfo(ActivityOrderAdd.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlaceOrderEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        // Sticky means an AboutEvent posted with postSticky before this screen registers is still
        // delivered at registration. It is delivered again to each later registration until
        // another AboutEvent replaces it or the sticky event is removed.
        putIndex(new SimpleSubscriberInfo(ActivityAbout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAboutTextEvent", AboutEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky, so an InvitedUsersEvent posted while this screen is unregistered is never
        // replayed to it later.
        putIndex(new SimpleSubscriberInfo(ActivityRevenueStatistics.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetInvitedUsersEvent", InvitedUsersEvent.class, ThreadMode.MAIN),
        }));

        // An adapter subscribes here, so it receives RemoveAddressEvent only between its own
        // register and unregister calls. EventBus resolves the name with getDeclaredMethod on
        // AdapterMyAddress itself, so the method must be declared in that class and not only
        // inherited.
        putIndex(new SimpleSubscriberInfo(AdapterMyAddress.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRemoveAddressEvent", RemoveAddressEvent.class, ThreadMode.MAIN),
        }));

        // onSendReviewEvent must take exactly one SendReviewEvent parameter. If the class declares
        // no such method, EventBus throws an EventBusException when the class registers, not when
        // this map is built.
        putIndex(new SimpleSubscriberInfo(ActivityUserReview.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendReviewEvent", SendReviewEvent.class, ThreadMode.MAIN),
        }));

        // The handler name string is matched character for character against a method declared in
        // ActivityDischargePackage. Changing either the string or the method alone makes
        // registration of this screen fail.
        putIndex(new SimpleSubscriberInfo(ActivityDischargePackage.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("on\u0650DischargePackageEvent", DischargeResultEvent.class, ThreadMode.MAIN),
        }));

        // InviteSmsEvent has one subscriber among the classes listed here. A post made while this
        // screen is unregistered reaches none of them.
        putIndex(new SimpleSubscriberInfo(ActivityPresent.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendInviteSMSEvent", InviteSmsEvent.class, ThreadMode.MAIN),
        }));

        // Sticky with priority 0, so a list loaded earlier is handed to the screen when it
        // registers.
        putIndex(new SimpleSubscriberInfo(ActivityMyPackages.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetPackageList", PackageListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // ThreadMode.MAIN calls the handler directly when the post happens on the main thread and
        // queues the call to the main thread otherwise. Both splash handlers may therefore touch
        // views. CheckForUpdateEvent is also bound in ActivityShoppingCart under the same method
        // name, so one post reaches both screens if both are registered.
        putIndex(new SimpleSubscriberInfo(ActivitySplash.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCheckForUpdateEvent", CheckForUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserProfileEvent", UserAccountResponse.class, ThreadMode.MAIN),
        }));

        // ReportProblemEvent is bound only to this screen here. Like the other short-form entries
        // it is neither sticky nor given a priority other than 0.
        putIndex(new SimpleSubscriberInfo(ActivityReportProblem.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReportProblemEvent", ReportProblemEvent.class, ThreadMode.MAIN),
        }));

        // UserAccountResponse is also handled by ActivitySplash and ActivityCheckout under different
        // method names. Each method name must match its own class.
        putIndex(new SimpleSubscriberInfo(ActivityFavouriteList.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUserProfile", UserAccountResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetFavourioteStoresEvent", FavouriteStoresEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFavouriteUpdateEvent", FavouriteStoreUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The method name differs from the onShoppingCartChanged used by the other cart
        // subscribers. Each entry is resolved against its own class, so the name only has to match
        // a method in AdapterSearch.
        putIndex(new SimpleSubscriberInfo(AdapterSearch.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShoppingCartItemChanged", CartChangedEvent.class, ThreadMode.MAIN),
        }));

        // Not sticky, so a request result arrives only while this screen is registered.
        putIndex(new SimpleSubscriberInfo(ActivityRequestPackage.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRequestPackageEvent", RequestPackageEvent.class, ThreadMode.MAIN),
        }));

        // Three results of actions on one order-detail screen are each bound to their own event
        // class. A discount result never reaches onCancelOrderEvent, even though all three events
        // go to the same instance.
        putIndex(new SimpleSubscriberInfo(ActivityMyOrderDetail.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddDiscount", AddDiscountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRejectOfferEvent", RejectOfferEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCancelOrderEvent", CancelOrderEvent.class, ThreadMode.MAIN),
        }));

        // The cart screen listens to cart changes, LoginEvent and CheckForUpdateEvent. LoginEvent
        // is shared with ActivityMain, so a login change reaches both screens if both are
        // registered.
        putIndex(new SimpleSubscriberInfo(ActivityShoppingCart.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShoppingCartChanged", CartChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogin", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCheckForUpdateEvent", CheckForUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ActivityOrderAddSendMethod.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlaceOrderEvent", SendMethodEvent.class, ThreadMode.MAIN),
        }));

        // Both handler names start with a capital O. The strings must keep that case, because
        // getDeclaredMethod compares names exactly.
        putIndex(new SimpleSubscriberInfo(ActivitySurvey.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnGetSurveyList", SurveysEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OnRegisterSurveyAnswer", SurveyAnswerEvent.class, ThreadMode.MAIN),
        }));

        // Only the withdraw-request list is sticky and is replayed when the screen registers. The
        // money-request result is delivered only to a screen that is already registered.
        putIndex(new SimpleSubscriberInfo(ActivityWithdraw.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetAllWithdrawRequests", RequestListEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onOnRequestMoneyEvent", RequestMoneyEvent.class, ThreadMode.MAIN),
        }));

        // Short form: main thread, priority 0, not sticky.
        putIndex(new SimpleSubscriberInfo(ActivityProductSuggest.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventProductSuggest", ProductSuggestEvent.class, ThreadMode.MAIN),
        }));

        // CategoryResponse has this screen as its only indexed subscriber. Brand data comes
        // through ActivityBrands instead.
        putIndex(new SimpleSubscriberInfo(ActivityCategory.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetAllCategoriesEvent", CategoryResponse.class, ThreadMode.MAIN),
        }));

        // Checkout receives both account data and the order result. Its OrderEvent handler shares
        // its name with ActivityOrderAdd and ActivityMyAddress, so one OrderEvent post calls the
        // handler on each of these three that is registered.
        putIndex(new SimpleSubscriberInfo(ActivityCheckout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserAccountRetrieveEvent", UserAccountResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlaceOrderEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent (the stored account changed) is a different class from LoginCodeRequestEvent, which
        // ActivityLogin handles. A post of one never reaches subscribers of the other.
        putIndex(new SimpleSubscriberInfo(ActivityMain.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetAllOrders", OrderHistoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPusheIdRegisteredEvent", PushIdRegisteredEvent.class, ThreadMode.MAIN),
        }));

        // CategorySelectedEvent has this adapter as its only subscriber in the index, so selecting
        // a category updates only adapters that are registered at that moment.
        putIndex(new SimpleSubscriberInfo(SubCategoryAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectedCategoryChanged", CategorySelectedEvent.class, ThreadMode.MAIN),
        }));

        // ActivityIncreaseCredit and ActivityWallet both take the sticky UserCreditResponse. Each
        // receives the same last event on registration.
        putIndex(new SimpleSubscriberInfo(ActivityIncreaseCredit.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetUserCredit", UserCreditResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Like checkout and order-add, this screen takes OrderEvent, so it receives the same
        // order-result posts while it is registered.
        putIndex(new SimpleSubscriberInfo(ActivityMyAddress.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlaceOrderEvent", OrderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOnGetAllAddressEvent", GetAllAddressEvent.class, ThreadMode.MAIN),
        }));

        // Short form, not sticky: a TextEvent posted before this screen registers does not reach
        // it.
        putIndex(new SimpleSubscriberInfo(ActivityText.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetTextEvent", TextEvent.class, ThreadMode.MAIN),
        }));

        // Two independent lists arrive through different event classes, so either can come first
        // and each handler runs only for its own type.
        putIndex(new SimpleSubscriberInfo(ActivityBrands.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetBrandCategoryEvent", BrandCategoryEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetAllBrandsEvent", BrandListResponse.class, ThreadMode.MAIN),
        }));

        // onLoginEvent here takes LoginCodeRequestEvent, while ActivityMain has a method of the
        // same name that takes LoginEvent. Each name is looked up in its own class with its own
        // parameter type, so the two never clash.
        putIndex(new SimpleSubscriberInfo(ActivityLogin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", LoginCodeRequestEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRegisterUserEvent", RegisterUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLoginVerifyEvent", LoginVerifyEvent.class, ThreadMode.MAIN),
        }));

        // Cart changes arrive only while the screen is registered, but the product list is sticky.
        // A ProductListResultEvent posted with postSticky before this screen registers is replayed
        // to onGetProducts at registration.
        putIndex(new SimpleSubscriberInfo(ActivityProducts.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShoppingCartChanged", CartChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetProducts", ProductListResultEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Not sticky: ProfileUpdateEvent reaches this screen only while it is registered.
        putIndex(new SimpleSubscriberInfo(ActivityProfile.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProfileUpdateResponseEvent", ProfileUpdateEvent.class, ThreadMode.MAIN),
        }));

        // Sticky, so the last DischargeListEvent posted with postSticky is handed to this screen
        // each time it registers.
        putIndex(new SimpleSubscriberInfo(ActivityMyDischargePackages.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetDischargeList", DischargeListEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // UserAccountResponse is bound in four indexed classes: this one, ActivitySplash,
        // ActivityFavouriteList and ActivityCheckout, each under its own method name. One post
        // reaches every one of them that is registered.
        putIndex(new SimpleSubscriberInfo(ActivityOrderResult.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPayWithCreditsEvent", PayWithCreditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetOrderInfoEvent", OrderDetailResponse.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserAccountEvent", UserAccountResponse.class, ThreadMode.MAIN),
        }));

        // Sticky with priority 0, so the last OrderHistoryResponse posted with postSticky is
        // delivered when the orders screen registers.
        putIndex(new SimpleSubscriberInfo(ActivityMyOrders.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetOrderList", OrderHistoryResponse.class, ThreadMode.MAIN, 0, true),
        }));

        // Brand products and discounted products come through separate event classes, so a post of
        // one type never calls the other type's handler. The cart handler keeps the shared
        // onShoppingCartChanged name.
        putIndex(new SimpleSubscriberInfo(ActivityCustomProductList.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetProductListByBrand", BrandProductsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetDiscountedProductsEvent", CustomProductsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShoppingCartChanged", CartChangedEvent.class, ThreadMode.MAIN),
        }));

        // The name keeps its capital O because the lookup is exact.
        putIndex(new SimpleSubscriberInfo(ActivityPackageDetail.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnGetDriverInfo", PackageDriverEvent.class, ThreadMode.MAIN),
        }));

        // Not sticky: an AddAddressEvent posted before this screen registers is not delivered to
        // it.
        putIndex(new SimpleSubscriberInfo(ActivityAddAddress.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAddAddressEvent", AddAddressEvent.class, ThreadMode.MAIN),
        }));

        // The handler for FavouriteProductsEvent is named onGetFavouriteListEvent. The binding here follows
        // the event class given, whatever the name suggests.
        putIndex(new SimpleSubscriberInfo(ActivityProductDetail.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetSimilarProductsEvent", SimilarProductsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBuyEvent", BuyProductEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetFavouriteListEvent", FavouriteProductsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAddToFavouriteEvent", AddFavouriteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRemoveFavouriteEvent", RemoveFavouriteEvent.class, ThreadMode.MAIN),
        }));

        // Search results and cart changes reach this screen only while it is registered. The cart
        // handler runs alongside the one in AdapterSearch for the same post.
        putIndex(new SimpleSubscriberInfo(ActivitySearch.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShoppingCartChanged", CartChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSearchEvent", SearchEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Adds or replaces the entry for the subscriber class of info. A second call for the same
     * class overwrites the first, so every handler of one class must go into one
     * SimpleSubscriberInfo. The method is public, so entries can also be added outside the static
     * block.
     */
    public static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for a class when that class, or one of its superclasses, is being
     * scanned during registration.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Plain map lookup by exact class, so the call costs no reflection for the classes listed
        // above.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null tells EventBus that this index has no entry for the class. The bus then falls
            // back to finding that class's @Subscribe methods by reflection.
            return null;
        }
    }
}
