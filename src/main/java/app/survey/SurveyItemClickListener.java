/*
 * Opens a dialog listing a clicked survey's answers. When one is chosen, it sends the stored user
 * token, the survey id and the answer id to the server, then closes the dialog.
 * SurveyAnswerCallback handles the server's reply.
 */
package app.survey;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.data.database.SPrefs;
import com.peltavel.paksazan.customer.data.survey.SurveyJM;

import app.network.callback.ApiClient;
import app.network.callback.SurveyAnswerCallback;

public class SurveyItemClickListener implements View.OnClickListener {

    private final SurveyAdapter.SurveyViewHolder holder;
    private final SurveyAdapter adapter;

    public SurveyItemClickListener(SurveyAdapter adapter, SurveyAdapter.SurveyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // A row without an adapter position, such as one being removed, opens no dialog.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        final SurveyJM survey = adapter.surveys.get(holder.getAdapterPosition());

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        // Items are built in answer-list order, so the index which, passed to the item listener,
        // maps back to the same answer. With answers [A, B], picking B gives which 1 and sends B's
        // id.
        CharSequence[] items = new CharSequence[survey.getAnswerList().size()];
        for (int i = 0; i < survey.getAnswerList().size(); i++) {
            items[i] = survey.getAnswerList().get(i).getAnswer();
        }
        DialogInterface.OnClickListener itemListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiClient client = ApiClient.getInstance(adapter.context);
                client.api.registerSurveyAnswer(
                        SPrefs.getInstance(adapter.context).getUserAccount().getToken(),
                        survey.getId(),
                        survey.getAnswerList().get(which).getId())
                        .enqueue(new SurveyAnswerCallback(client));
                dialog.dismiss();
            }
        };
        // the answers are shown as the dialog's item list
        builder.setItems(items, itemListener);
        builder.show();


    }
}
