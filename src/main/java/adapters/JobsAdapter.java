/*
 * Backs a paged RecyclerView of SearchFilter jobs in which a null entry in items stands for the
 * loading row. The constructor installs a scroll listener that calls onLoadMoreListener with a
 * page number once the last row is visible. setLoading appends the null row, and insertData
 * removes it before appending a page of jobs. The loading flag is shared by the listener and these
 * methods, so a new page is requested only after the previous one has been inserted or setLoaded
 * is called.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellera.canadajobs.R;

import java.util.ArrayList;

import models.SearchFilter;

/**
 * Job rows (title, company, city, date) with a loading row at the end while a page loads; asks for
 * the next page when the list is scrolled to its last row.
 */
public class JobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a null item maps to TYPE_LOADING and anything else to TYPE_JOB.
     */
    public static final int TYPE_LOADING = 0, TYPE_JOB = 1;

    public interface OnJobClickListener {
        void onJobClick(View view, SearchFilter job);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int currentPage);
    }

    public ArrayList<SearchFilter> items;
    public OnJobClickListener onItemClickListener;
    public OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more request until insertData or setLoaded clears it. onScrolled fires many
     * times while the list rests at the bottom, and without this flag the same page would be
     * requested again and again.
     */
    public boolean loading;

    public JobsAdapter(Context context, RecyclerView recyclerView, ArrayList<SearchFilter> items) {
        this.items = items;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass of
                // it; any other layout manager throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                int count = getItemCount();
                if (!loading && count > 0 && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == count - 1) {
                    loading = true;
                    // The page number is the row count divided by 10 with integer division, so 20
                    // rows give page 2 and 25 rows also give 2. The count includes the loading row
                    // if one is present.
                    onLoadMoreListener.onLoadMore(count / 10);
                }
            }
        });
    }

    public static final class JobHolder extends RecyclerView.ViewHolder {
        public final TextView title, company, city, date;

        public JobHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_job_title);
            company = view.findViewById(R.id.txt_job_company);
            city = view.findViewById(R.id.txt_job_city);
            date = view.findViewById(R.id.txt_job_date);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_LOADING : TYPE_JOB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new JobHolder(inflater.inflate(R.layout.item_job, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no fields to bind.
        if (!(holder instanceof JobHolder)) {
            return;
        }
        final SearchFilter job = items.get(position);
        JobHolder jobHolder = (JobHolder) holder;
        jobHolder.title.setText(job.title);
        jobHolder.company.setText(job.companyName);
        jobHolder.city.setText(job.cityName);
        jobHolder.date.setText(job.createdAt);
        // The listener captures the job bound at this position; when a holder is recycled, its
        // next bind replaces the listener.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onJobClick(view, job);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setLoading() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
        loading = true;
    }

    public void setLoaded() {
        loading = false;
    }

    public void insertData(ArrayList<SearchFilter> jobs) {
        // Only a trailing null is removed, so calling insertData without an earlier setLoading
        // leaves the existing rows untouched.
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
        items.addAll(jobs);
        loading = false;
        // Redraws every row, because both a removal and an insertion may have happened.
        notifyDataSetChanged();
    }
}
