/*
 * Lists surveys in a RecyclerView, showing each survey's name and question. getItemCount and
 * onBindViewHolder read the public surveys list directly, so whoever fills or replaces it must
 * notify the adapter. A click on a row goes to SurveyItemClickListener, which reads the same list
 * at the row's current position.
 */
package app.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.survey.SurveyJM;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Starts empty, so no rows show until the list is filled.
     */
    public List<SurveyJM> surveys = new ArrayList<>();

    public SurveyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false);
        SurveyViewHolder holder = new SurveyViewHolder(view);

        // Attached once for each created holder. The listener finds the row's position at click
        // time, so it stays correct after items move.
        holder.mainLayout.setOnClickListener(new SurveyItemClickListener(SurveyAdapter.this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        SurveyViewHolder h = (SurveyViewHolder) holder;
        SurveyJM s = surveys.get(position);
        h.nameText.setText(s.getName());
        h.questionText.setText(s.getQuestion());

    }

    @Override
    public int getItemCount() {
        return surveys.size();
    }

    class SurveyViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView questionText;
        View mainLayout;

        SurveyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.survey_tv_name);
            questionText = itemView.findViewById(R.id.survey_tv_content);
            mainLayout = itemView.findViewById(R.id.survey_main_layout);
        }

    }


}
