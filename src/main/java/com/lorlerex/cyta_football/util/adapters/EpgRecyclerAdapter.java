/*
 * Lists programme entries in a RecyclerView, one row each, showing the channel logo, cause, title
 * and start time. The adapter keeps the caller's list and reads it by position at bind time, so
 * changes to that list only show once the adapter is notified. Glide loads the logo, and the
 * ViewHolder sets its fonts once, when it is created, using the adapter's context.
 */
package com.lorlerex.cyta_football.util.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.cyta_football.R;
import com.lorlerex.cyta_football.model.ProgrammeEntry;
import com.lorlerex.cyta_football.util.helpers.TypefacesHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class EpgRecyclerAdapter extends RecyclerView.Adapter<EpgRecyclerAdapter.ViewHolder>{

    private List<ProgrammeEntry> programmes;
    private Context context;

    public EpgRecyclerAdapter(Context context, List<ProgrammeEntry> programmes) {
        this.programmes = programmes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Entries may be null, and a null entry skips all binding for that row.
        final ProgrammeEntry programme = programmes.get(position);

        if(programme != null){

            // Glide loads the logo asynchronously into the ImageView. Loading into the same
            // ImageView again cancels that holder's earlier request.
            Glide.with(context)
                    .load(programme.getChannelLogo())
                    .into(holder.mEpgThumb);

            holder.mEpgCause.setText(programme.getCause());
            holder.mEpgName.setText(programme.getTitle());
            // The start time is shown exactly as the entry returns it, with no formatting here.
            holder.mEpgDate.setText(programme.getStartTime());
        }
    }

    @Override
    public EpgRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.epg_row, viewGroup, false);
        return new EpgRecyclerAdapter.ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.epg_thumb)
        ImageView mEpgThumb;
        @BindView(R.id.epg_event_cause)
        TextView mEpgCause;
        @BindView(R.id.epg_event_name)
        TextView mEpgName;
        @BindView(R.id.epg_event_date)
        TextView mEpgDate;

        public ViewHolder(View view){
            super(view);
            // The fields must be bound before any fonts are set. The cause and date use the light
            // font and the title uses semi-bold.
            ButterKnife.bind(this,view);


            //assign fonts
            mEpgCause.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_LIGHT));
            mEpgName.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_SEMI_BOLD));
            mEpgDate.setTypeface(TypefacesHelper.get(context,TypefacesHelper.FONT_LIGHT));
        }
    }
}
