/*
 * Turns a scroll pane into a horizontal pager whose pages all go into one HorizontalGroup, set as
 * the pane's only widget by every constructor. Once a pan, drag or fling ends, act calls
 * scrollToPage, which centres the page nearest the scroll position.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class PagedScrollPane extends ScrollPane {
	
	/**
	 * True while any pan, drag or fling is active. act then snaps once, on the first frame after
	 * all three have stopped.
	 */
	private boolean mWasPanDragFling = false;
	
	private HorizontalGroup mContent = new HorizontalGroup();

	public PagedScrollPane() {
		super(null);
		super.setWidget(mContent);
	}

	public PagedScrollPane(Actor widget, ScrollPaneStyle style) {
		super(null, style);
		super.setWidget(mContent);
		// The given widget is the first page.
		if (widget != null) addPage(widget);
	}

	public PagedScrollPane(Skin skin) {
		super(null,skin);
		super.setWidget(mContent);
	}

	public PagedScrollPane(Skin skin, String styleName) {
		super(null,skin,styleName);
		super.setWidget(mContent);
	}
	
	public void addPages(Actor...pages) {
		for (Actor page : pages) {
			mContent.addActor(page);
		}
	}
	
	public void addPage(Actor page) {
		mContent.addActor(page);
	}
	
	@Override
	public void act(float delta) {
		// super.act runs first so that the pan, drag and fling states read below are current for
		// this frame.
		super.act(delta);
				
		if (mWasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
			mWasPanDragFling = false;
			scrollToPage();
		}
		else if (isPanning() || isDragging() || isFlinging()) {
			mWasPanDragFling = true;
		}
	}
	
	/**
	 * Picks the first page whose midpoint lies right of scrollX, or the last page if none does,
	 * and centres it. Example: pages 300 wide at x 0, 300 and 600 in a 400-wide pane with scrollX
	 * 350. Page 0's midpoint 150 fails and page 1's midpoint 450 passes, so scrollX becomes 300 -
	 * (400 - 300) / 2 = 250, clamped to 0..maxX.
	 */
	private void scrollToPage() {
		final float width = getWidth();
		final float scrollX = getScrollX();
		final float maxX = getMaxX();

		// At either end of the scroll range nothing snaps, so the outermost positions stay
		// reachable.
		if (scrollX >= maxX || scrollX <= 0) {
			return;
		}

		Array<Actor> pages = mContent.getChildren();

		float pageX = 0;
		float pageWidth = 0;
		if(pages.size > 0) {
			for (Actor pageObject : pages) {
				pageX = pageObject.getX();
				pageWidth = pageObject.getWidth();
				if (scrollX < (pageX + pageWidth * 0.5)) {
					break;
				}
			}
			setScrollX(MathUtils.clamp(pageX - (width - pageWidth) / 2, 0, maxX));
		}
	}
}
