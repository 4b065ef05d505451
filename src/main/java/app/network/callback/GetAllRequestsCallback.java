package app.network.callback;

import com.peltavel.paksazan.customer.data.moneyRequest.WithdrawRequestList;

import app.data.response.RequestListEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a withdraw request list call into a RequestListEvent; the client argument is ignored.
 */
public class GetAllRequestsCallback implements Callback<WithdrawRequestList> {
    public GetAllRequestsCallback(ApiClient client) {
    }

    @Override
    public void onResponse(Call<WithdrawRequestList> call, Response<WithdrawRequestList> response) {
        j.a.a_2.c.a("Network Response ---> " + response.code() + " " + call.request().a, new Object[0]);
        // The body may be null for non-2xx statuses; the event carries it unchanged.
        i.a.a.c_2.c().b(new RequestListEvent(response.code(), response.body()));
    }

    @Override
    public void onFailure(Call<WithdrawRequestList> call, Throwable error) {
        // No response exists here, so ERROR_CODE stands in for the status.
        i.a.a.c_2.c().a(new RequestListEvent(ApiResultEvent.ERROR_CODE, error));
        j.a.a_2.c.a("Network Response ---> " + "Failed" + " " + call.request().a, new Object[0]);
    }
}
