/*
 * Adds even gaps between the cells of a RecyclerView grid, optionally around its outer edge as
 * well. getItemOffsets derives each item's column from its adapter position. It then splits the
 * spacing between the left and right sides of neighbouring cells so that every column gets the
 * same width.
 */
package com.renberix.topnews.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview网格布局的间距设置
 *
 */
public class GridSpacingItemDecoration extends
		RecyclerView.ItemDecoration {
	private int spanCount;
	private int spacing;
	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing,
			boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// item position 
		int column = position % spanCount;
		// item column 

		if (includeEdge) {
			/**include_edge = true：grid网格边缘留出间距*/
			outRect.left = spacing - column * spacing / spanCount;
			// Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets
			// of 30/10, 20/20 and 10/30. Each inner gap (10+20) and each outer edge is therefore
			// 30.
			outRect.right = (column + 1) * spacing / spanCount;
		
			if (position < spanCount) {
				// top edge  
				outRect.top = spacing;
			}
			
			outRect.bottom = spacing;
			//item bottom 
		} else {
			/**include_edge = false：grid网格边缘不留出间距*/
			outRect.left = column * spacing / spanCount;
			// Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right offsets
			// of 0/20, 10/10 and 20/0. Inner gaps are 30 and the outer edges get none. Only rows
			// after the first get a top offset.
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount) {
				outRect.top = spacing;
				// item top 
			}            
		}        
	}
	
}
