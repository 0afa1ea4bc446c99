/*
 * Lays out a stacking plan as RecyclerView rows. Position 0 is a transparent header that forwards
 * touches to the fragment's bar chart, positions 1 to floors.length are floors at array index
 * position - 1, and one filler row follows them while a floor is highlighted. initFloors sizes the
 * floors array once, addFloors fills it batch by batch, and unfilled slots show as empty rows.
 * Each floor row gets one weighted view per space, dimmed by the highlight or the bucket filter.
 * Space views from recycled rows go into a shared stack and are reused when later rows are bound.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.auth.SelectionPresenter;
import app.ui.view.TextFieldUtils;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.StackFloor;
import com.taltator.vtsandroid.model.StackSpace;
import com.taltator.vtsandroid.model.view.SpaceViewModel;

import java.util.Calendar;
import java.util.List;
import java.util.Stack;
import timber.log.Timber;

public class StackingPlanRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final SelectionPresenter rowSelectionListener;
  private final StackingPlanFragment fragment;

  /**
   * Sized once by initFloors and filled in order by addFloors. A null slot is a floor not yet
   * loaded and is shown as an empty row.
   */
  private StackFloor[] floors;
  private Integer selectedBucket;
  private final StackingPlanFragment.StackingPlanListener spaceClickListener;
  /**
   * Holds the adapter position of the highlighted floor, not its floor index: highlightFloor(2)
   * stores 3. A non-null value also means the filler row is present.
   */
  private Integer highlightedIndex;
  private int loadedFloorCount = 0;
  /**
   * Pool of space views detached from recycled rows. obtainLayout pops from it before inflating
   * new ones.
   */
  private Stack<LinearLayout> recycledRows = new Stack<>();

  public StackingPlanRecyclerViewAdapter(SelectionPresenter rowSelectionListener,
      StackingPlanFragment stackingPlanFragment,
      StackingPlanFragment.StackingPlanListener stackingPlanListener) {
    this.rowSelectionListener = rowSelectionListener;
    this.fragment = stackingPlanFragment;
    this.spaceClickListener = stackingPlanListener;
    highlightedIndex = null;
  }

  private void insertFillerRow() {
    // The filler sits right after the last floor: with 5 floors, the header is at 0, the floors
    // are at 1 to 5, and the filler is at 6.
    notifyItemInserted(floors.length + 1);
  }

  private void removeFillerRow() {
    notifyItemRemoved(floors.length + 1);
  }

  public void clearHighlight() {
    if (highlightedIndex != null) {
      // Remove previously inserted filler row.
      removeFillerRow();
    }
    highlightedIndex = null;
    notifyDataSetChanged();
  }

  public void clearBucketFilter() {
    selectedBucket = null;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Example: 5 floors with a highlight gives 7 rows (header, 5 floors, filler); without a
    // highlight it gives 6. Before initFloors, only the header is counted, plus the filler if a
    // floor is highlighted.
    if (highlightedIndex != null) {
      // Header + filler row
      int count = 2;
      return floors != null ? floors.length + count : count;
    }
    // Just header row.
    int count = 1;
    return floors != null ? floors.length + count : count;
  }

  @Override
  public int getItemViewType(int position) {
    // The returned layout id doubles as the view type, so onCreateViewHolder can inflate it
    // directly. The filler check must come before the empty check, because the filler position
    // lies past the end of the floors array.
    if (position == 0) {
      return R.layout.stacking_transparent_header_row;
    } else if (isFillerPosition(position)) {
      // Only applies to floor highlight
      return R.layout.stacking_plan_sheet_filler_row;
    } else if (isEmptyPosition(position)) {
      return R.layout.stacking_plan_empty_row;
    } else {
      return R.layout.stacking_plan_populated_row;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Header, empty and filler rows carry no data; only floor rows get a title and spaces.
    if (viewHolder instanceof HeaderViewHolder) {
      attachTouchForwarding((HeaderViewHolder) viewHolder);
    } else if (viewHolder instanceof EmptyViewHolder) {
    } else if (viewHolder instanceof FillerViewHolder) {
    } else {
      StackingFloorViewHolder holder = (StackingFloorViewHolder) viewHolder;
      bindTitle(holder, position);
      bindSpaces(holder, position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    if (viewType == R.layout.stacking_transparent_header_row) {
      return new HeaderViewHolder(v);
    } else if (viewType == R.layout.stacking_plan_sheet_filler_row) {
      return new FillerViewHolder(v);
    } else if (viewType == R.layout.stacking_plan_empty_row) {
      return new EmptyViewHolder(v);
    }

    return new StackingFloorViewHolder(v);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    // Only floor rows hold space views worth keeping.
    if (!(holder instanceof StackingFloorViewHolder)) {
      return;
    }

    // Keep space views for reuse, up to a fixed number.
    int maxRecycledCount = 100;
    // The size is checked before the whole row is pushed, so the pool can end up above 100 by up
    // to one row's spaces. Once the pool is full, the row's space views are detached and dropped.
    if (recycledRows.size() < maxRecycledCount) {
      StackingFloorViewHolder floorViewHolder = (StackingFloorViewHolder) holder;
      recycleSpaces(floorViewHolder);
    } else {
      ((StackingFloorViewHolder) holder).parentSpacesContainer.removeAllViews();
    }
  }

  private void recycleSpaces(StackingFloorViewHolder holder) {
    LinearLayout horizontalSpacesContainer = holder.parentSpacesContainer;
    for (int i = 0; i < horizontalSpacesContainer.getChildCount(); i++) {
      LinearLayout spaceView = (LinearLayout) horizontalSpacesContainer.getChildAt(i);
      // Only children with exactly two children (the icon and label that bindSpaceLabels expects)
      // are pooled; all other children are discarded.
      if (isSpaceView(spaceView)) {
        recycledRows.push(spaceView);
      }
    }
    // A pooled view has to be detached from this container before it can be added to another row's
    // container.
    horizontalSpacesContainer.removeAllViews();
  }

  private boolean isFillerPosition(int position) {
    // Needs both a highlight and the position just after the last floor; without a highlight that
    // position does not exist.
    return highlightedIndex != null && position == floors.length + 1;
  }

  public void selectBucket(Integer bucket) {
    Timber.i("selectBucket=[%s]", bucket);
    selectedBucket = bucket;
    notifyDataSetChanged();
  }

  private boolean isSpaceView(LinearLayout linearLayout) {
    return linearLayout.getChildCount() == 2;
  }

  private boolean isEmptyPosition(int position) {
    // Relies on position - 1 falling inside the array, so getItemViewType only reaches this after
    // the header and filler checks.
    return floors[toFloorIndex(position)] == null;
  }

  public static class StackingFloorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.floor_title) public TextView rowTitle;
    @BindView(R.id.floor_parent_container) public LinearLayout parentFloorContainer;
    @BindView(R.id.spaces_parent_container) public LinearLayout parentSpacesContainer;

    public StackingFloorViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class FillerViewHolder extends RecyclerView.ViewHolder {
    public FillerViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Forwards touch events on the header row to the fragment's bar chart container.
   *
   * @param viewHolder {@link HeaderViewHolder}
   */
  private void attachTouchForwarding(HeaderViewHolder viewHolder) {
    View v = viewHolder.itemView;
    v.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Stops the RecyclerView from claiming the gesture as a scroll, so the whole gesture
        // reaches the bar chart behind the transparent header. Returning true consumes the event
        // here.
        ViewParent parent = v.getParent();
        parent.requestDisallowInterceptTouchEvent(true);
        fragment.getBarChartContainer().dispatchTouchEvent(event);
        return true;
      }
    });
  }

  public void addFloors(List<StackFloor> floors) {
    // Batches are appended after the floors already loaded: with 10 loaded, a batch of 5 fills
    // indices 10 to 14, so the array from initFloors must be large enough for every batch. The
    // first batch is announced as an insert at adapter position 1, just after the header, and a
    // full refresh follows in every case.
    int floorCount = floors.size();
    if (floorCount > 0) {
      int previousFloorCount = loadedFloorCount;
      loadedFloorCount += floorCount;
      for (int i = previousFloorCount; i < loadedFloorCount; i++) {
        this.floors[i] = floors.get(i - previousFloorCount);
      }

      if (previousFloorCount == 0) {
        notifyItemRangeInserted(1, floorCount);
      } else {
        notifyItemRangeChanged(previousFloorCount, floorCount);
      }
    }
    notifyDataSetChanged();
  }

  private void bindSpaces(final StackingFloorViewHolder holder, int position) {
    final StackFloor floor = floors[toFloorIndex(position)];

    // If floor has no spaces draw empty view
    if (floor.stackSpaceList().isEmpty()) {
      addEmptyFloor(holder);
    } else {
      addSpaces(position, floor, holder);
    }
  }

  private void addEmptyFloor(StackingFloorViewHolder holder) {
    // An empty floor is a single weight-100 view spanning the whole row. obtainLayout always
    // inflates it fresh, because the pool holds only space views.
    LinearLayout emptyFloor = obtainLayout(holder.itemView.getContext(), R.layout.stack_empty_floor);
    emptyFloor.setLayoutParams(
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 100));
    holder.parentSpacesContainer.addView(emptyFloor);
  }

  private void addSpaces(int position, final StackFloor floor, final StackingFloorViewHolder holder) {
    int spaceCount = floor.stackSpaceList().size();
    for (int i = 0; i < spaceCount; i++) {
      final StackSpace space = floor.stackSpaceList().get(i);
      final LinearLayout layout = obtainLayout(holder.itemView.getContext(), R.layout.stacking_space);

      applyWeight(space, i, spaceCount, layout);
      bindSpaceLabels(space, layout);
      styleSpace(position, layout, space);

      // add click listener
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time because the row may have moved since binding.
          // Subtracting 1 removes the header to give the floor index.
          int position = holder.getAdapterPosition();
          rowSelectionListener.select(position - 1);

          spaceClickListener.onSpaceSelected(floor.floor(), space.space());
        }
      });

      holder.parentSpacesContainer.addView(layout);
    }
  }

  public boolean isEmptyRow(int position) {
    // The bounds check keeps getItemViewType from indexing past the floors array.
    return position < getItemCount() && getItemViewType(position) == R.layout.stacking_plan_empty_row;
  }

  private void bindTitle(StackingFloorViewHolder holder, int position) {
    holder.rowTitle.setText(floors[toFloorIndex(position)].floorTitle());
  }

  private LinearLayout obtainLayout(Context context, int layoutId) {
    // A popped view may come from any floor row; addSpaces resets its layout params, labels, style
    // and listener before use, so no old state shows. Inflating with a null parent leaves layout
    // params unset until applyWeight or addEmptyFloor sets them.
    if (recycledRows.empty() || layoutId == R.layout.stack_empty_floor) {
      return (LinearLayout) LayoutInflater.from(context)
          .inflate(layoutId, null, false);
    } else {
      return recycledRows.pop();
    }
  }

  private void applyWeight(StackSpace space, int position, int spaceCount,
      LinearLayout layout) {
    // A width of 0 plus a weight makes widths proportional to area: spaces of 60 and 40 percent
    // get 60% and 40% of the row, less the 1dp gaps.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
            space.percentTotalArea().floatValue());
    // add margin
    if (position != spaceCount - 1) {
      // Every space except the last gets a 1dp gap on its right.
      params.setMargins(0, 0, TextFieldUtils.dpToPx(1), 0);
    }
    layout.setLayoutParams(params);
  }

  private void bindSpaceLabels(StackSpace space, LinearLayout layout) {
    // add image
    ImageView leaseStatusImage = (ImageView) layout.getChildAt(0);
    leaseStatusImage.setVisibility(space.hasEncumbrances() ? View.VISIBLE : View.GONE);

    // add text
    TextView label = (TextView) layout.getChildAt(1);
    label.setText(space.title());

  }

  private void styleSpace(int position, LinearLayout layout, StackSpace space) {
    // add color
    layout.setBackground(ContextCompat.getDrawable(layout.getContext(), space.backgroundDrawable()));

    // Opacity
    if (highlightedIndex != null) {
      // A highlight takes priority over a bucket filter. Only spaces on the highlighted row stay
      // fully opaque; all others are dimmed to 30%.
      layout.setAlpha(highlightedIndex == position ? 1f : .3f);
    } else if (selectedBucket != null) {
      // The bucket is computed from the space and the current year on every bind, and only spaces
      // in the selected bucket stay opaque.
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      int bucketForSpace = SpaceViewModel
          .bucketForSpace(space.space(), 11, currentYear);
      if (bucketForSpace == selectedBucket) {
        layout.setAlpha(1f);
      } else {
        layout.setAlpha(.3f);
      }
    } else {
      layout.setAlpha(1f);
    }
  }

  private static int toFloorIndex(int adapterPosition) {
    // Undoes the header offset: adapter position 3 maps to floors[2].
    return adapterPosition - 1;
  }

  public void highlightFloor(Integer floorIndex) {
    // The filler is inserted only when going from no highlight to one; moving the highlight
    // between floors reuses the same filler.
    if (highlightedIndex == null) {
      insertFillerRow();
    }
    highlightedIndex = floorIndex + 1;
    notifyDataSetChanged();
  }

  public void initFloors(int floorCount) {
    // Only the first call allocates. Later calls keep the existing array and its loaded floors,
    // even if they pass a different count.
    if (this.floors == null) {
      this.floors = new StackFloor[floorCount];
    }
  }
}
