/*
 * Adds spacing around RecyclerView items by filling each item's offset rectangle from its adapter
 * position. For a GridLayoutManager it spreads space across rows and columns and adds elevation on
 * every side. For any other LinearLayoutManager it spreads space down the list and adds elevation
 * on the sides. Other layout managers get no offsets. The private helpers test whether a position
 * lies on the first or last row or column of a grid, a staggered grid or a linear list.
 */
package com.symevel.smart.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Total gap in pixels that the formulas split between items.
   */
  private int space;
  /**
   * Extra margin in pixels added to the sides of each item.
   */
  private int elevation;

  public SpaceItemDecoration(int space, int elevation) {
    super();
    this.space = space;
    this.elevation = elevation;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {

    // The grid test comes first because GridLayoutManager extends LinearLayoutManager, so a grid
    // would otherwise take the linear branch.
    if (parent.getLayoutManager() instanceof GridLayoutManager) {
      GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
      int                spanCount = manager.getSpanCount();
      int                itemCount = manager.getItemCount();
      // Turns the item count into a row count, rounding up: 7 items in 3 spans give 6/3+1 = 3
      // rows. With 0 items, -1/3 is 0 in Java, so the count becomes 1 and never 0.
      itemCount = (itemCount - 1) / spanCount + 1;
      int   itemPosition = parent.getChildAdapterPosition(view);
      // 1-based column and row of this item.
      int   colum        = itemPosition % spanCount + 1;
      int   raw          = itemPosition / spanCount + 1;
      // Worked example with 7 items, 3 spans, space 30 and elevation 5: position 4 is column 2,
      // row 2, so top = 30/3+5 = 15, bottom = 2*30/3+5 = 25, left = 30/3+5 = 15 and right = 30/3+5
      // = 15. Integer division rounds each share down.
      outRect.top = (raw - 1) * space / itemCount + elevation;
      outRect.bottom = (itemCount - raw + 1) * space / itemCount + elevation;
      outRect.left = (colum - 1) * space / spanCount + elevation;
      outRect.right = (spanCount - colum) * space / spanCount + elevation;

    } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
      int linearCount =
          ((LinearLayoutManager) parent.getLayoutManager()).getItemCount();
      int linearPosition = parent.getChildAdapterPosition(view);
      // The first item gets no top offset, not even the elevation. With 4 items, space 20 and
      // elevation 4, position 2 gets top 20/4+4 = 9 and bottom 2*20/4+4 = 14, while position 0
      // gets top 0 and bottom 24.
      int top            = (linearPosition == 0) ? 0 : (linearPosition - 1) * space / linearCount + elevation;
      outRect.left = elevation;
      outRect.right = elevation;
      outRect.top = top;
      outRect.bottom = (linearCount - linearPosition) * space / linearCount + elevation;
    }
  }

  /**
   * In a vertical grid the first row is the first spanCount positions; in a horizontal grid it is
   * every position divisible by spanCount. In a vertical linear list only position 0 is in the
   * first row, and in a horizontal one every item is.
   */
  private boolean isFirstRaw(RecyclerView parent, int pos, int spanCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean                    isRaw         = false;
    if (layoutManager instanceof GridLayoutManager
        || layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation =
          (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager)
              .getOrientation()
              : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if (pos < spanCount) {
          isRaw = true;
        }
      } else {
        if (pos % spanCount == 0) {
          isRaw = true;
        }
      }

    } else if (layoutManager instanceof LinearLayoutManager) {
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

      if (orientation == LinearLayoutManager.VERTICAL) {
        if (pos == 0) {
          isRaw = true;
        }
      } else {
        isRaw = true;
      }
    }
    return isRaw;
  }

  /**
   * Mirrors the row test with the orientation swapped: a vertical grid uses pos % spanCount == 0
   * and a horizontal grid uses pos < spanCount. Every item of a vertical linear list counts as
   * first column.
   */
  private boolean isFirstColumn(RecyclerView parent, int pos,
      int spanCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean                    isColumn      = false;
    if (layoutManager instanceof GridLayoutManager
        || layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation =
          (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager)
              .getOrientation()
              : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if (pos % spanCount == 0) {
          isColumn = true;
        }
      } else {
        if (pos < spanCount) {
          isColumn = true;
        }
      }

    } else if (layoutManager instanceof LinearLayoutManager) {
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.VERTICAL) {
        isColumn = true;
      } else {
        if (pos == 0) {
          isColumn = true;
        }
      }
    }

    return isColumn;
  }

  /**
   * In a horizontal grid the last column is the last full group of spanCount positions, or the
   * leftover partial group. For example, 7 items in 3 spans give only position 6, and 6 items give
   * positions 3 to 5.
   */
  private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
      int childCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean                    isColum       = false;
    if (layoutManager instanceof GridLayoutManager
        || layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation =
          (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager)
              .getOrientation()
              : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if ((pos + 1) % spanCount == 0) {
          isColum = true;
        }
      } else {
        if (pos >= childCount - spanCount && childCount % spanCount == 0) {
          isColum = true;
        } else if (childCount % spanCount != 0
            && pos >= spanCount * (childCount / spanCount)) {
          isColum = true;
        }

      }

    } else if (layoutManager instanceof LinearLayoutManager) {
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.VERTICAL) {
        isColum = true;
      } else {
        if (pos == childCount - 1) {
          isColum = true;
        }
      }
    }

    return isColum;
  }

  /**
   * Applies the same group test to the rows of a vertical grid. In a horizontal grid a position is
   * on the last row when (pos + 1) % spanCount is 0, and in a horizontal linear list every item
   * counts as last row.
   */
  private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
      int childCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    boolean                    isRaw         = false;
    if (layoutManager instanceof GridLayoutManager
        || layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation =
          (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager)
              .getOrientation()
              : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if (pos >= childCount - spanCount && childCount % spanCount == 0) {
          isRaw = true;
        } else if (childCount % spanCount != 0
            && pos >= spanCount * (childCount / spanCount)) {
          isRaw = true;
        }

      } else {
        if ((pos + 1) % spanCount == 0) {
          isRaw = true;
        }

      }

    } else if (layoutManager instanceof LinearLayoutManager) {
      int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
      if (orientation == LinearLayoutManager.VERTICAL) {
        if (pos == childCount - 1) {
          isRaw = true;
        }
      } else {
        isRaw = true;
      }
    }

    return isRaw;
  }

}
