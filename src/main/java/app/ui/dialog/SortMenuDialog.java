/*
 * Reads the current sort and direction from AppSettings when the view is built and keeps them as
 * the values to restore. Tapping an option only records its index, while tapping a direction
 * writes it to AppSettings at once and recolours the two icons. OK writes the chosen sort and
 * tells sortListener whether the sort or the direction differ from the opening values. Cancel
 * writes both opening values back; onCancel, reached by back or an outside tap, writes back the
 * direction.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hd.videoplayer.player.hd.R;

import app.SortListener;
import app.databinding.DialogSortMenuBinding;
import app.ui.adapter.SortOptionAdapter;
import app.util.AppSettings;
import app.ads.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user pick a sort option and direction. The direction is written to the settings as soon
 * as it is tapped, so cancel, back and an outside tap must restore the values captured on open.
 * The caller sets context and sortListener, its target fragment, which come back after a restore.
 */
public class SortMenuDialog extends DialogFragment {

    public DialogSortMenuBinding binding;
    public Context context;
    /**
     * Receives the result on OK; after a restore it is read from the target fragment, so the
     * caller has to set that target as well.
     */
    public SortListener sortListener;


    /**
     * Sort and direction as found when the view was built; used both to restore and to compute the
     * change flags.
     */
    public int savedSort;
    public boolean savedAscending;

    /**
     * Index into sort_array of the last tapped option.
     */
    public int selectedSort;
    public List<String> sortOptions;

    public AppSettings sortCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            context = requireContext();
            // The target fragment is cast to SortListener, so it must implement that interface.
            sortListener = (SortListener) getTargetFragment();
        }

        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.MyDialog);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdManager.getInstance(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sort_menu, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Read here rather than in onCreate, so the opening values are taken each time the view is
        // built.
        sortCache = AppSettings.getInstance(getActivity());
        savedSort = sortCache.getSort();
        savedAscending = sortCache.isAscending();
        // OK applies the tapped option, or keeps the current one when none is tapped.
        selectedSort = savedSort;


        //SORT OPTIONS
        String[] sortOptionsArray = getResources().getStringArray(R.array.sort_array);
        // Nine icons matched to the options by index; the adapter receives both arrays together.
        int[] imgOptionsArray = new int[]{R.drawable.menu_title,
                R.drawable.menu_status,
                R.drawable.menu_date,
                R.drawable.menu_resolution,
                R.drawable.menu_size,
                R.drawable.menu_location,
                R.drawable.menu_size,
                R.drawable.menu_date,
                R.drawable.menu_type};
        sortOptions = new ArrayList<>(Arrays.asList(sortOptionsArray));
        // Lays the options out in a grid of five columns.
        binding.sortList.setLayoutManager(new GridLayoutManager(context, 5));


        // highlight the ascending icon if ascending order was selected earlier
        if (sortCache.isAscending()) {
            binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
        } else {
            binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
            binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
        }

        binding.sortList.setAdapter(new SortOptionAdapter(context, sortOptions, imgOptionsArray, new SortOptionAdapter.Listener() {
            @Override
            public void onItemClick(int position) {
                // Any tap only overwrites the index; nothing is saved until OK.
                selectedSort = position;
            }
        }));

        //OK BUTTON LISTENER
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen sort is written before the listener runs.
                sortCache.setSort(selectedSort);
                // determine if there was any change
                boolean ascendingChanged = savedAscending != sortCache.isAscending();
                boolean changed = (selectedSort != savedSort);
                sortListener.onSortCriteriaApplied(selectedSort, ascendingChanged, changed);

                requireDialog().dismiss();


            }
        });


        //CANCEL BUTTON LISTENER
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values go back, since the direction was written on tap and the sort may
                // have been written by an earlier OK.
                sortCache.setSort(savedSort);
                sortCache.setAscending(savedAscending);
                requireDialog().dismiss();
            }
        });

        binding.btnAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the direction at once and reads it back to pick the colours, so the
                // highlight shows what the settings hold.
                sortCache.setAscending(true);

                if (sortCache.isAscending()) {
                    binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                    binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
                } else {
                    binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
                    binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));

                }
            }
        });

        binding.btnDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the ascending button, with false written.
                sortCache.setAscending(false);

                if (sortCache.isAscending()) {
                    binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                    binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
                } else {
                    binding.ivAscending.setColorFilter(context.getResources().getColor(R.color.md_blue_grey_800));
                    binding.ivDescending.setColorFilter(context.getResources().getColor(R.color.colorPrimary));

                }
            }
        });

    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Only the direction is restored, because the sort is written only by the OK and Cancel
        // buttons.
        sortCache.setAscending(savedAscending);
    }
}
