/*
 * Declares the client's HTTP contract as a Retrofit service. Each method maps to one server path,
 * and Retrofit builds a Call that sends nothing until the caller executes or enqueues it. Two
 * request styles are mixed. Methods marked FormUrlEncoded send their Field arguments as a form
 * body, while Body methods hand a whole object to the converter configured on the Retrofit
 * instance. Most Users form calls carry the session token as an explicit field, but the MyRequest,
 * shop and Auth calls take no token argument, so any credentials they need must be attached
 * outside this interface.
 */
package com.peltavel.paksazan.customer.network;

import com.peltavel.paksazan.customer.data.Category.Category;
import com.peltavel.paksazan.customer.data.Category.SpecialCategory;
import com.peltavel.paksazan.customer.data.buy.buyProduct.BuyProductBody;
import com.peltavel.paksazan.customer.data.buy.history.OrderHistoryListJM;
import com.peltavel.paksazan.customer.data.driver.DriverHeaderJM;
import com.peltavel.paksazan.customer.data.invite.InvitedUserJM;
import com.peltavel.paksazan.customer.data.login.Login2Body;
import com.peltavel.paksazan.customer.data.login.LoginBody;
import com.peltavel.paksazan.customer.data.login.LoginResponse;
import com.peltavel.paksazan.customer.data.moneyRequest.BankInfoResponse;
import com.peltavel.paksazan.customer.data.moneyRequest.RegisterBankInfoBody;
import com.peltavel.paksazan.customer.data.moneyRequest.RequestMoneyBody;
import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestList;
import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;
import com.peltavel.paksazan.customer.data.networkResponse.ResponseGenericData;
import com.peltavel.paksazan.customer.data.order.OrderHistoryJM;
import com.peltavel.paksazan.customer.data.order.OrderJm;
import com.peltavel.paksazan.customer.data.order.OrderResponse;
import com.peltavel.paksazan.customer.data.order.OrderResponseData;
import com.peltavel.paksazan.customer.data.other.BannerJM;
import com.peltavel.paksazan.customer.data.other.CheckForUpdateResponse;
import com.peltavel.paksazan.customer.data.product.BrandJM;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.product.ProductListJm;
import com.peltavel.paksazan.customer.data.profile.AddAddressResponseJm;
import com.peltavel.paksazan.customer.data.profile.AddressJM;
import com.peltavel.paksazan.customer.data.register.RegisterBody;
import com.peltavel.paksazan.customer.data.requestPackage.DischargeHistoryList;
import com.peltavel.paksazan.customer.data.requestPackage.PackageHistoryList;
import com.peltavel.paksazan.customer.data.requestPackage.RequestPackageBody;
import com.peltavel.paksazan.customer.data.store.FavouriteStoreJM;
import com.peltavel.paksazan.customer.data.survey.SurveyJM;
import com.peltavel.paksazan.customer.data.wallet.UserCreditJm;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Method names and form field names often differ, so renaming a Java parameter changes nothing on
 * the wire; the string in each Field annotation is what the server receives.
 */
public interface ApiInterface {
    /**
     * POST with no parameters, so the request carries no fields at all.
     */
    @POST("Users/Banner")
    Call<List<BannerJM>> getBanners();

    /**
     * Field parameters require FormUrlEncoded; without that annotation Retrofit rejects the method
     * when it parses it.
     */
    @FormUrlEncoded
    @POST("Users/BrandCat")
    Call<List<BrandJM>> getBrandChildCategory(@Field("id") int id, @Field("count") int count);

    @POST("Users/Brand")
    Call<List<BrandJM>> getAllBrands();

    /**
     * groupId is sent under the field name id, while sortBy and count are passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("Users/CategoryObjects")
    Call<List<ProductJM>> getProductListByGroupId(@Field("id") int groupId, @Field("sortBy") int sortBy, @Field("count") int count);

    @FormUrlEncoded
    @POST("Users/BrandCatObjects")
    Call<List<ProductJM>> getProductListByBrandId(@Field("brandId") int brandId, @Field("groupId") int groupId, @Field("sortBy") int sortBy, @Field("count") int count);

    @FormUrlEncoded
    @POST("Users/Search")
    Call<List<ProductJM>> search(@Field("text") String text, @Field("sortBy") int sortBy, @Field("count") int count);

    /**
     * Shares the Users/UpdateUser path with updateFavouriteStore, but this call sends only the
     * name, email and presentorCode fields and none of the pharmacy choices.
     */
    @FormUrlEncoded
    @POST("Users/UpdateUser")
    Call<ResponseGeneric> updateProfile(@Field("token") String token, @Field("name") String name, @Field("lastname") String lastname, @Field("email") String email, @Field("presentorCode") String presentorCode);

    /**
     * A GET with no parameters whose reply is parsed as LoginResponse, the same type the Auth
     * calls return.
     */
    @GET("MyRequest/GetUserInfo")
    Call<LoginResponse> getUserProfile();

    /**
     * The whole AddressJM is serialized as the body, so every field set on it goes to the server.
     */
    @POST("MyRequest/AddAddress")
    Call<AddAddressResponseJm> addAddress(@Body AddressJM address);

    @FormUrlEncoded
    @POST("Users/ShowUserAddress")
    Call<List<AddressJM>> getAllAddress(@Field("token") String token);

    @FormUrlEncoded
    @POST("Users/NewSuggest")
    Call<ResponseGeneric> reportProblem(@Field("token") String token, @Field("title") String title, @Field("what") String what);

    @FormUrlEncoded
    @POST("Users/SpecialCategory")
    Call<List<SpecialCategory>> getSpecialCategory(@Field("token") String token, @Field("sortBy") int sortBy, @Field("count") int count);

    @FormUrlEncoded
    @POST("Users/NewObjects")
    Call<List<ProductJM>> getNewProducts(@Field("token") String token, @Field("sortBy") int sortBy, @Field("count") int count);

    @FormUrlEncoded
    @POST("Users/SpecialObjects")
    Call<List<ProductJM>> getSpecialProducts(@Field("token") String token, @Field("sortBy") int sortBy, @Field("count") int count);

    @FormUrlEncoded
    @POST("Users/DiscountedObjects")
    Call<List<ProductJM>> getDiscountedProducts(@Field("token") String token, @Field("sortBy") int sortBy, @Field("count") int count);

    @POST("Users/Buy")
    Call<OrderResponse> placeOrder(@Body OrderJm order);

    @FormUrlEncoded
    @POST("Users/ShowUserPharmacies")
    Call<List<FavouriteStoreJM>> getFavouriteStoreList(@Field("token") String token);

    @FormUrlEncoded
    @POST("Users/UserFancies")
    Call<List<ProductJM>> getFavouriteProducts(@Field("token") String token, @Field("count") int count);

    /**
     * productId goes out as objectId; addFavouriteProduct uses the same field for the reverse
     * action.
     */
    @FormUrlEncoded
    @POST("Users/RemoveFancy")
    Call<ResponseGeneric> removeFavouriteProduct(@Field("token") String token, @Field("objectId") int productId);

    @FormUrlEncoded
    @POST("Users/AddFancy")
    Call<ResponseGeneric> addFavouriteProduct(@Field("token") String token, @Field("objectId") int productId);

    /**
     * The first argument, named order, is sent as the id field.
     */
    @FormUrlEncoded
    @POST("Users/SimilarObjects")
    Call<List<ProductJM>> getSimilarProducts(@Field("id") int order, @Field("sortBy") int sortBy, @Field("count") int count);

    /**
     * orderId is a boxed Integer, and Retrofit leaves out a Field whose value is null, so passing
     * null sends only the token.
     */
    @FormUrlEncoded
    @POST("Users/UserBuyRecords")
    Call<List<OrderHistoryJM>> getOrders(@Field("token") String token, @Field("id") Integer orderId);

    /**
     * The phone number is written as the decimal digits of a long, so a leading zero cannot be
     * sent.
     */
    @FormUrlEncoded
    @POST("Users/SendInviteSMS")
    Call<ResponseGeneric> sendInviteSMS(@Field("token") String token, @Field("phone") long phoneNumber);

    @FormUrlEncoded
    @POST("Users/UserInvited")
    Call<List<InvitedUserJM>> getInvitedUsers(@Field("token") String token);

    /**
     * pushId is sent under the field name phoneId.
     */
    @FormUrlEncoded
    @POST("Users/UserPhoneId")
    Call<ResponseGeneric> registerPushId(@Field("token") String token, @Field("phoneId") String pushId);

    @FormUrlEncoded
    @POST("Users/CheckUserAppVersion")
    Call<CheckForUpdateResponse> checkForUpdate(@Field("version") int version);

    @FormUrlEncoded
    @POST("Users/Survey")
    Call<List<SurveyJM>> getSurveyList(@Field("token") String token);

    /**
     * Argument and field names cross over here: answerId is sent as id, and simpleAnswerId is sent
     * as answerId.
     */
    @FormUrlEncoded
    @POST("Users/AnswerToSurvey")
    Call<ResponseGeneric> registerSurveyAnswer(@Field("token") String token, @Field("id") int answerId, @Field("answerId") int simpleAnswerId);

    /**
     * The selector i is sent under the field name witch, spelled exactly as written here.
     */
    @FormUrlEncoded
    @POST("Users/CustomMessage")
    Call<ResponseGenericData> getSimpleText(@Field("witch") int i);

    /**
     * Takes the same RequestPackageBody as requestPackage but posts it to DemandRequest instead.
     */
    @POST("MyRequest/DemandRequest")
    Call<ResponseGeneric> requestDischarge(@Body RequestPackageBody body);

    @FormUrlEncoded
    @POST("Users/RemoveAddress")
    Call<ResponseGeneric> removeAddress(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("Users/CancelBuy")
    Call<ResponseGeneric> cancelOrder(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("Users/CancelPharmacyRequest")
    Call<ResponseGeneric> rejectStoreRequest(@Field("token") String token, @Field("id") int id);

    /**
     * This method and the three order-editing calls after updateFavouriteStore all post to
     * Users/NewMedicineRequest and all parse OrderResponse; only the fields sent tell them apart.
     */
    @FormUrlEncoded
    @POST("Users/NewMedicineRequest")
    Call<OrderResponse> newMedicineRequest(@Field("token") String token, @Field("type") int type, @Field("image") String image);

    /**
     * All three pharmacy ids are sent on every call, so a caller changing one choice must still
     * pass the other two.
     */
    @FormUrlEncoded
    @POST("Users/UpdateUser")
    Call<ResponseGeneric> updateFavouriteStore(@Field("token") String token, @Field("choicePharmacyFirstId") long id1, @Field("choicePharmacySecondId") long id2, @Field("choicePharmacyThirdId") long id3);

    @FormUrlEncoded
    @POST("Users/ProductSuggest")
    Call<ResponseGeneric> suggestProduct(@Field("token") String token, @Field("productName") String productName, @Field("brandName") String brandName);

    /**
     * isRecommended is sent as an int rather than a boolean, and rate goes out as star.
     */
    @FormUrlEncoded
    @POST("Users/NewComment")
    Call<ResponseGeneric> sendComment(@Field("token") String token, @Field("objectId") int objectId, @Field("title") String title, @Field("star") int rate, @Field("comment") String comment, @Field("isRecommended") int isRecommended);
    /**
     * address is an int id, not an address object; buyId names the order being edited.
     */
    @FormUrlEncoded
    @POST("Users/NewMedicineRequest")
    Call<OrderResponse> addAddressToOrder(@Field("token") String token, @Field("buyId") int buyId, @Field("address") int address);
    @FormUrlEncoded
    @POST("Users/NewMedicineRequest")
    Call<OrderResponse> addDiscountToOrder(@Field("token") String token, @Field("buyId") int buyId, @Field("discountCode") String discountCode);

    @FormUrlEncoded
    @POST("Users/NewMedicineRequest")
    Call<OrderResponse> addSendMethodToOrder(@Field("token") String token, @Field("buyId") int buyId, @Field("sendMethod") int sendMethodId);

    /**
     * The first parameter, named id, is sent as the token field, and orderId is sent as id in
     * String form.
     */
    @FormUrlEncoded
    @POST("Users/BuyInforamtion")
    Call<OrderResponse> getOrderInfo(@Field("token") String id, @Field("id") String orderId);

    /**
     * Uses the same path and field as getAllOrders(String), and both parse a list of
     * OrderResponseData.
     */
    @FormUrlEncoded
    @POST("Users/UserBuys")
    Call<List<OrderResponseData>> getAllOrderWithProducts(@Field("token") String token);

    @POST("shop/AddToOrder")
    Call<ResponseGeneric> buyProduct(@Body BuyProductBody body);

    @POST("MyRequest/RequestPackage")
    Call<ResponseGeneric> requestPackage(@Body RequestPackageBody body);

    @POST("MyRequest/RequestMoney")
    Call<ResponseGeneric> requestMoney(@Body RequestMoneyBody body);

    /**
     * Takes no parameters; the wallet balance comes back as UserCreditJm.
     */
    @POST("MyRequest/BalanceWallet")
    Call<UserCreditJm> getUserCredit();

    /**
     * id is sent as requestId, the request to be settled from the user's cash balance.
     */
    @FormUrlEncoded
    @POST("Pays/PayWithUserCash")
    Call<ResponseGeneric> payWithCredit(@Field("token") String token, @Field("requestId") int id);

    /**
     * Overloads the no-argument getAllOrders, which hits shop/GetAllOrders and returns a different
     * type, so the argument list decides which endpoint a call reaches.
     */
    @FormUrlEncoded
    @POST("Users/UserBuys")
    Call<List<OrderResponseData>> getAllOrders(@Field("token") String token);

    @POST("MyRequest/InsertBankInfo")
    Call<ResponseGeneric> registerBankInfo(@Body RegisterBankInfoBody body);

    @GET("MyRequest/GetAllRequestBag")
    Call<PackageHistoryList> getAllPackageRequests();

    @GET("MyRequest/GetAllRequestMoney")
    Call<WithdrawRequestList> getAllWithdrawRequests();

    @GET("MyRequest/GetAllDelivery")
    Call<DischargeHistoryList> getAllDischargeRequests();

    @GET("MyRequest/GetBankInfo")
    Call<BankInfoResponse> getBankInfo();

    @GET("MyRequest/AboutUs")
    Call<ResponseGenericData> getAboutUsText();

    @GET("MyRequest/Rules")
    Call<ResponseGenericData> getRules();

    /**
     * Returns the category list exactly as parsed; this interface does no further shaping of it.
     */
    @POST("Users/CategoryMethodTwo")
    Call<List<Category>> getAllCategoriesRaw();

    /**
     * Registration answers with LoginResponse, the same type the login steps return.
     */
    @POST("Auth/Register")
    Call<LoginResponse> register(@Body RegisterBody body);

    @GET("shop/GetAllOrders")
    Call<OrderHistoryListJM> getAllOrders();

    @GET("shop/GetAllProducts")
    Call<ProductListJm> getProductList();

    /**
     * encoded = true makes Retrofit insert driverId into the path without percent-encoding, so a
     * value holding a slash or space changes the URL; callers must pass a segment that is already
     * safe.
     */
    @GET("MyRequest/GetDriverById/{driver_id}")
    Call<DriverHeaderJM> getDriverInfo(@Path(value = "driver_id", encoded = true) String driverId);

    /**
     * requestLoginCode and verifyLoginCode both return LoginResponse and differ only in the body type, so the caller
     * decides the order of the two steps.
     */
    @POST("Auth/Login1")
    Call<LoginResponse> requestLoginCode(@Body LoginBody body);

    /**
     * Second login step, posting Login2Body to Auth/Login2.
     */
    @POST("Auth/Login2")
    Call<LoginResponse> verifyLoginCode(@Body Login2Body body);
}
