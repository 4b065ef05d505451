/*
 * Wraps the server API in a process-wide client that turns each call into an EventBus event. The
 * constructor builds one OkHttp client (auth interceptor, then BASIC logging, 15 second timeouts)
 * and a Gson-backed Retrofit proxy of ApiInterface; each method enqueues a call on it and returns
 * at once. Each callback posts an event holding the HTTP code and body, or ApiStatus.ERROR_CODE
 * and the Throwable when no reply arrived, so screens learn results only by subscribing. The token
 * is read from SPrefs on every request, and the categories list is a cache shared with
 * CategoryRepository.
 */
package app.network.callback;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.peltavel.paksazan.customer.data.Category.Category;
import com.peltavel.paksazan.customer.data.buy.buyProduct.BuyProductBody;
import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.login.Login2Body;
import com.peltavel.paksazan.customer.data.login.LoginBody;
import com.peltavel.paksazan.customer.data.login.LoginResponse;
import com.peltavel.paksazan.customer.data.networkResponse.ResponseGeneric;
import com.peltavel.paksazan.customer.data.product.BrandJM;
import com.peltavel.paksazan.customer.data.product.ProductJM;
import com.peltavel.paksazan.customer.data.product.ProductListJm;
import com.peltavel.paksazan.customer.data.profile.AddressJM;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;
import com.peltavel.paksazan.customer.data.register.RegisterBody;
import com.peltavel.paksazan.customer.data.wallet.UserCreditJm;
import com.peltavel.paksazan.customer.network.ApiInterface;

import com.peltavel.paksazan.customer.activity.category.CategoryRepository;
import app.data.response.CategoryResponse;
import app.data.response.UnauthorizedEvent;
import app.data.response.FavouriteStoreUpdateEvent;
import app.data.response.BuyProductEvent;
import app.data.response.GetAllAddressEvent;
import app.data.response.RegisterUserEvent;
import app.data.response.LoginVerifyEvent;
import app.data.response.LoginCodeRequestEvent;
import app.data.response.ProductListResultEvent;
import app.data.response.UserAccountResponse;
import app.data.response.UserCreditResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient extends ApiStatus {


    /**
     * Created lazily by getInstance; the context of the first caller is the one kept from then on.
     */
    public static ApiClient instance;
    /**
     * Always the application context, so the static instance does not keep alive an activity that
     * happened to create it.
     */
    public final Context context;
    /**
     * Retrofit proxy of ApiInterface; each of its methods returns a Call that sends nothing until
     * it is enqueued.
     */
    public final ApiInterface api;
    public List<ProductJM> favouriteProducts;
    /**
     * Cache for fetchCategories: null until a reply arrives, then set to the body of every later
     * reply, which is null after a non-2xx reply.
     */
    public List<Category> categories;
    public List<BrandJM> brands;

    // adds the stored bearer token to every request
    public Interceptor authInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            // Looked up on every request instead of once at construction, so a token saved after
            // login or by fetchUserProfile applies to the next call without rebuilding the client.
            UserAccountJM userAccount = SPrefs.getInstance(context).getUserAccount();
            String tokenString = null;
            if (userAccount != null) {
                tokenString = userAccount.getToken();
            }

            Request.Builder requestBuilder = original.newBuilder();
            // OkHttp's header() replaces any Authorization header the request already carries
            // instead of adding a second one.
            requestBuilder.header("Authorization", "Bearer " + tokenString);
            requestBuilder.method(original.method(), original.body());
            Request request = requestBuilder.build();

            // proceed passes the rebuilt request to the logging interceptor added after this one
            // and then to the network; for enqueued calls this runs on an OkHttp worker thread.
            okhttp3.Response response = chain.proceed(request);

            // The response is still returned below, so the Retrofit callback also runs and posts
            // its own event with code 401; UnauthorizedEvent is an extra signal, posted from the
            // network thread.
            if (response.code() == 401) {
                // the server rejected the token
                EventBus.getDefault().post(new UnauthorizedEvent());
            }

            return response;
        }
    };

    public ApiClient(Context context) {
        // Holding the application context rather than the argument keeps the singleton from
        // pinning an activity or service.
        this.context = context.getApplicationContext();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, so headers, the bearer token among them,
        // are not written to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // A connect, read or write that takes over 15 seconds fails, which reaches the callbacks
        // as onFailure and so as ERROR_CODE.
        httpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(15L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(15L, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger sees each request after
        // the token was set, and the 401 check sees the response after it passed the logger.
        httpClientBuilder.addInterceptor(authInterceptor);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient httpClient = httpClientBuilder.build();

        // Retrofit requires the base URL to end in a slash; relative endpoint paths resolve
        // against it. The setting shop.api points it at another server.
        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl(System.getProperty("shop.api", "https://test.shop.example/api/"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(ApiInterface.class);

    }

    /**
     * The first call creates the single client; later calls return it and do not use their context
     * argument.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null)
            instance = new ApiClient(context);
        return instance;
    }

    /**
     * Posts UserCreditResponse. A reply is posted sticky, so a subscriber that registers later
     * still gets the last credit; a failure is posted plain and is not kept. Subscribers must
     * check the code, since a non-2xx reply has a null body.
     */
    public void fetchUserCredit() {
        Call<UserCreditJm> call = api.getUserCredit();
        call.enqueue(new Callback<UserCreditJm>() {
            @Override
            public void onResponse(Call<UserCreditJm> call, Response<UserCreditJm> response) {
                // Timber.d prints only when a Timber tree is planted; the same log line opens
                // every callback in this class.
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().postSticky(new UserCreditResponse(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<UserCreditJm> call, Throwable error) {
                EventBus.getDefault().post(new UserCreditResponse(ApiStatus.ERROR_CODE, error));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }

        });
    }

    /**
     * Refreshes the profile, saves it over the stored account when the server reports success, and
     * posts UserAccountResponse in every case.
     */
    public void fetchUserProfile() {
        Call<LoginResponse> call = api.getUserProfile();
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                // Starts from an empty account so that when the body is missing, as body() is for
                // a non-2xx reply such as 500, the event still carries an account object instead
                // of null.
                UserAccountJM userAccountJM = new UserAccountJM();

                if (response.body() != null)
                    userAccountJM = response.body().getUserAccountJM();

                // keep the stored token when saving the refreshed profile
                if (response.body() != null && response.body().getStatusCode() == 1
                        && SPrefs.getInstance(context).getUserAccount() != null) {
                    // The refreshed profile replaces the stored account, so the stored token is
                    // copied in first or it would be lost. Only a statusCode of 1 saves, and only
                    // while an account is still stored.
                    userAccountJM.setToken(SPrefs.getInstance(context).getUserAccount().getToken());
                    SPrefs.getInstance(context).saveUserAccount(userAccountJM);
                }


                // Posted whether or not the save happened, so subscribers also see the profile
                // when statusCode is not 1 or no account is stored.
                EventBus.getDefault().post(new UserAccountResponse(response.code(), userAccountJM));

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserAccountResponse(ApiStatus.ERROR_CODE, t));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }

    /**
     * Sends only the mobile number; the result arrives as LoginCodeRequestEvent, nothing is
     * returned.
     */
    public void requestLoginCode(String mobileNumber) {

        // Built from the mobile number alone; the code sent back is checked later by
        // verifyLoginCode.
        LoginBody loginBody = new LoginBody(mobileNumber);


        Call<LoginResponse> call = api.requestLoginCode(loginBody);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new LoginCodeRequestEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                EventBus.getDefault().post(new LoginCodeRequestEvent(ApiStatus.ERROR_CODE, t));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });

    }

    /**
     * Submits one purchase and posts BuyProductEvent with the code and ResponseGeneric body, or
     * with ERROR_CODE and the error.
     */
    public void buyProduct(ProductJM product, long quantity) {

        // Only the product id and quantity are sent; product must not be null.
        BuyProductBody body = new BuyProductBody(product.getId(), quantity);

        Call<ResponseGeneric> call = api.buyProduct(body);
        call.enqueue(new Callback<ResponseGeneric>() {
            @Override
            public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new BuyProductEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<ResponseGeneric> call, Throwable error) {
                Timber.d("Network Response ---> Failed " + call.request().url());
                EventBus.getDefault().post(new BuyProductEvent(ApiStatus.ERROR_CODE, error));
            }
        });
    }

    /**
     * Posts CategoryResponse from the cache or from the network. With fromCache true and a loaded
     * list, the event is posted at once on the caller's thread with code 200, whatever code the
     * cached reply had; otherwise a request is sent and the event comes later from its callback.
     * For example, two calls of fetchCategories(true) after one successful fetch send no request,
     * while each fetchCategories(false) sends one.
     */
    public void fetchCategories(boolean fromCache) {
        // serve the cached categories when allowed
        if (fromCache && categories != null) {
            EventBus.getDefault().post(new CategoryResponse(HttpURLConnection.HTTP_OK, categories));
            return;
        }

        Call<List<Category>> call = api.getAllCategoriesRaw();
        call.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                // A non-2xx reply sets the cache to null, so the next fromCache call goes back to
                // the network; a failure leaves the previous cache as it was.
                categories = response.body();
                // The repository is created on demand and then handed the same list object as the
                // cache, so both see one list until the next reply replaces it.
                if (CategoryRepository.instance == null) {
                    CategoryRepository.instance = new CategoryRepository();
                }
                CategoryRepository.instance.categories = categories;
                EventBus.getDefault().post(new CategoryResponse(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable error) {
                EventBus.getDefault().post(new CategoryResponse(ApiStatus.ERROR_CODE, error));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }

    /**
     * Posts ProductListResultEvent with the product list unwrapped from ProductListJm.
     */
    public void fetchProducts() {
        Call<ProductListJm> call = api.getProductList();
        call.enqueue(new Callback<ProductListJm>() {
            @Override
            public void onResponse(Call<ProductListJm> call, Response<ProductListJm> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                // A missing body gives a null list instead of a NullPointerException. The reply is
                // sticky, so a screen that subscribes after the request finished still gets the
                // list; failures are not sticky.
                EventBus.getDefault().postSticky(new ProductListResultEvent(response.code(),
                        response.body() != null ? response.body().getProductList() : null));
            }

            @Override
            public void onFailure(Call<ProductListJm> call, Throwable error) {
                EventBus.getDefault().post(new ProductListResultEvent(ApiStatus.ERROR_CODE, error));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }

    /**
     * Result arrives as LoginVerifyEvent, unlike requestLoginCode and register which use other event
     * types.
     */
    public void verifyLoginCode(String phoneNumber, String verifyCode) {
        // The phone number and the received code travel together in one body; nothing is saved
        // here, and subscribers of LoginVerifyEvent handle the reply.
        Login2Body login2Body = new Login2Body(phoneNumber, verifyCode);
        Call<LoginResponse> call = api.verifyLoginCode(login2Body);


        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new LoginVerifyEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                EventBus.getDefault().post(new LoginVerifyEvent(ApiStatus.ERROR_CODE, t));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }

    public void register(String firstName, String lastName, String inviterNumber, String mobileNumber, int bankCardNumber, String code) {

        // The values go in the order lastName, inviterNumber, firstName, mobileNumber,
        // bankCardNumber, code, which differs from this method's parameter order; keep that
        // position order if either signature changes.
        RegisterBody registerBody = new RegisterBody(lastName, inviterNumber, firstName, mobileNumber, bankCardNumber, code);
        Call<LoginResponse> call = api.register(registerBody);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new RegisterUserEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                EventBus.getDefault().post(new RegisterUserEvent(ApiStatus.ERROR_CODE, t));
                Timber.d("Network Response ---> Failed " + call.request().url());

            }
        });


    }

    /**
     * Takes the token as an argument and hands it to the endpoint; posts GetAllAddressEvent with
     * the address list, which is null for a non-2xx reply.
     */
    public void fetchAddresses(String token) {
        Call<java.util.List<AddressJM>> call = api.getAllAddress(token);
        call.enqueue(new Callback<java.util.List<AddressJM>>() {
            @Override
            public void onResponse(Call<List<AddressJM>> call, Response<List<AddressJM>> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new GetAllAddressEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<List<AddressJM>> call, Throwable error) {
                EventBus.getDefault().post(new GetAllAddressEvent(ApiStatus.ERROR_CODE, error));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }

    /**
     * tag is not sent to the server; it is echoed back in FavouriteStoreUpdateEvent so each result
     * can be matched to its request.
     */
    public void updateFavouriteStore(final String tag, String token, long id1, long id2, long id3) {
        // The three ids are passed to the endpoint as given; tag has to be final or effectively
        // final to be read inside the anonymous callbacks below.
        Call<ResponseGeneric> call = api.updateFavouriteStore(token, id1, id2, id3);
        call.enqueue(new Callback<ResponseGeneric>() {
            @Override
            public void onResponse(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                EventBus.getDefault().post(new FavouriteStoreUpdateEvent(response.code(), response.body(), tag));

            }

            @Override
            public void onFailure(Call<ResponseGeneric> call, Throwable error) {
                EventBus.getDefault().post(new FavouriteStoreUpdateEvent(ApiStatus.ERROR_CODE, error, tag));
                Timber.d("Network Response ---> Failed " + call.request().url());
                // The only method in this class that also prints the failure's stack trace, after
                // the event has been posted.
                error.printStackTrace();
            }
        });
    }

    /**
     * Loads the user's orders for the main screen (Users/UserBuyRecords); the result comes back as
     * OrderHistoryEvent.
     */
    public void fetchOrders() {
        // The token is looked up when the call is built, not when it is sent; the endpoint's
        // second argument is left null.
        Call<List<com.peltavel.paksazan.customer.data.order.OrderHistoryJM>> call =
                api.getOrders(com.peltavel.paksazan.customer.data.database.UserManager.getInstance(context).getToken(true), null);
        call.enqueue(new Callback<List<com.peltavel.paksazan.customer.data.order.OrderHistoryJM>>() {
            @Override
            public void onResponse(Call<List<com.peltavel.paksazan.customer.data.order.OrderHistoryJM>> call, Response<List<com.peltavel.paksazan.customer.data.order.OrderHistoryJM>> response) {
                Timber.d("Network Response ---> " + response.code() + " " + call.request().url());
                // Posted plain, not sticky, so a screen must already be subscribed when the reply
                // arrives to see the orders.
                EventBus.getDefault().post(new app.data.response.OrderHistoryEvent(response.code(), response.body()));
            }

            @Override
            public void onFailure(Call<List<com.peltavel.paksazan.customer.data.order.OrderHistoryJM>> call, Throwable error) {
                EventBus.getDefault().post(new app.data.response.OrderHistoryEvent(ApiStatus.ERROR_CODE, error));
                Timber.d("Network Response ---> Failed " + call.request().url());
            }
        });
    }
}
