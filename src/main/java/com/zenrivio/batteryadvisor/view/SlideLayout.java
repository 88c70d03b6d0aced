/*
 * Hosts a main view between two optional panels, one revealed above it and one below, and slides
 * them by one signed offset: positive values up to the up panel's height show that panel, negative
 * values down to minus the down panel's height show the other. Finger drags on the main view feed
 * dragBy through a gesture detector (or manual move tracking on old platforms), and on release the
 * offset snaps open or closed by drag direction or by the halfway point. Handle views toggle a
 * panel, either instantly or through a stepped animation driven by repeated handler messages into
 * finishAnimation. onMeasure records the panel heights that bound the offset, and onLayout places
 * the children from it, so offset changes go with invalidate and requestLayout. Panel index 0
 * means the up panel and any other value the down panel.
 */
package com.zenrivio.batteryadvisor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.zenrivio.ba.resources.R;

import java.lang.ref.WeakReference;

public class SlideLayout extends ViewGroup {

	/**
	 * Direction of the last drag step: DOWN when the step raised offset, UP otherwise (including a
	 * zero step); set back to UNKNOWN whenever a panel is set open or closed, so a release after
	 * that commits nothing more.
	 */
	private enum Orientation {
		DOWN,
		UP,
		UNKNOWN
	}
	
	// gesture detector and listeners
	private GestureDetectorCompat gestureDetector;
	private AnimationListener animationListener;
	private DrawerOpenListener drawerOpenListener;
	private DrawerCloseListener drawerCloseListener;
	private ScrollListener scrollListener;
	
	// views
	private View upSubView;
	/**
	 * Ids come from XML attributes; 0 means the attribute was absent, and the lookup for that view
	 * is skipped.
	 */
	private int upSubViewId;
	/**
	 * Height saved by detachPanel so attachPanel can restore it without measuring; 0 makes
	 * attachPanel measure again.
	 */
	private int cachedUpHeight;
	private View downSubView;
	private int downSubViewId;
	private int cachedDownHeight;
	/**
	 * Views taken out by detachPanel, held until attachPanel puts them back.
	 */
	private View cachedUpView;
	private View cachedDownView;
	private View mainView;
	private int mainViewId;
	private View upHandleView;
	private int upHandleId;
	private View downHandleView;
	private int downHandleId;

	// dimensions
	private int upHeight;
	/**
	 * upHeight and downHeight are the panels' natural heights from onMeasure and bound offset to
	 * [-downHeight, upHeight]; detaching a panel sets its height to 0.
	 */
	private int downHeight;
	/**
	 * Main view height from the last measure pass with offset 0; onLayout uses it as the bottom
	 * edge while the down panel shows, so it stays fixed while offset is negative.
	 */
	private int mainHeight;
	/**
	 * Signed slide distance in pixels: above 0 shows that many pixels of the up panel, below 0
	 * shows -offset pixels of the down panel, 0 shows only the main view.
	 */
	private int offset = 0;
	/**
	 * Last specs passed to onMeasure, reused by attachPanel to measure a panel outside a layout
	 * pass.
	 */
	private int measuredWidthSpec;
	private int measuredHeightSpec;

	// states
	private volatile boolean upOpen = false;
	/**
	 * The open flags change only through openPanel and closePanel, not while dragging, so offset
	 * can reach a limit with the flag still false; dragBy relies on that difference.
	 */
	private volatile boolean downOpen = false;
	/**
	 * True from the first scroll of a touch until release; decides whether release snaps by
	 * direction or by the halfway rule.
	 */
	private boolean dragging = false;
	private Orientation orientation = Orientation.UNKNOWN;
	/**
	 * From the withanimation attribute; picks animated or instant toggling for handle clicks.
	 */
	private boolean withAnimation = false;

	// animation fields
	private float topAcceleration;
	/**
	 * Per-step acceleration and initial velocity, set by startAnimation so offset follows start +
	 * v*n + a*n*n/2 and lands on the open or closed limit at step 10.
	 */
	private float bottomAcceleration;
	private float topVelocity;
	private float bottomVelocity;
	/**
	 * Blocks a second animation from starting; set by startAnimation and cleared only by
	 * resetAnimation.
	 */
	private volatile boolean animating = false;
	/**
	 * Step count n, capped at 10 so further steps keep returning the final position.
	 */
	private int animationStep = 0;
	private int animationStartOffset = 0;
	private int animationTargetOffset = 0;

	// animation handler and touch tracking
	private Handler handler;
	private float lastTouchY;
	private boolean touchActive;

	/**
	 * Divisor turning finger pixels into offset pixels: (int)(2*density/1.5), e.g. density 2.0
	 * gives 2.66 truncated to 2, density 3.0 gives 4, density 1.0 gives 1.
	 */
	private int dragScale;
	
	public SlideLayout(Context context) {
		this(context, null);
	}

	public SlideLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		final TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SlideLayout, defStyle, 0);

		upSubViewId = a.getResourceId(R.styleable.SlideLayout_subviewup, 0);
		downSubViewId = a.getResourceId(R.styleable.SlideLayout_subviewdown, 0);
		mainViewId = a.getResourceId(R.styleable.SlideLayout_mainview, 0);
		upHandleId = a.getResourceId(R.styleable.SlideLayout_handleup, 0);
		downHandleId = a.getResourceId(R.styleable.SlideLayout_handledown, 0);
		withAnimation = a.getBoolean(R.styleable.SlideLayout_withanimation, false);

		a.recycle();

		// gestureListener is a field initializer, so it is already set when this runs, after
		// super() and before the rest of this body.
		gestureDetector = new GestureDetectorCompat(context, gestureListener);
		// AnimationHandler's implicit super() binds it to the looper of the constructing thread,
		// where every finishAnimation step then runs.
		handler = new AnimationHandler(this);

		// Compute drag scale
		dragScale = (int) ((2.0 * getResources().getDisplayMetrics().density) / 1.5);
	}

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true here makes the touch listener consume the down event, so the main
			// view keeps getting the move and up events that follow.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return handleFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return handleScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return handleSingleTap(e);
		}
	};

	private boolean handleSingleTap(MotionEvent e) {
		return false;
	}

	private boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	private boolean handleScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// e1 is the gesture's down event, so distance is the whole displacement since touch down
		// rather than the per-callback distanceY, and it is added to offset on every scroll
		// callback.
		float distance = e2.getY() - e1.getY();

		// The cast applies before the division, so integer pixels are divided by dragScale and
		// truncated toward zero; e.g. 9 px at dragScale 2 moves offset by 4.
		dragBy((int) distance / dragScale);

		// Only the first scroll of a touch reports onScrollStart, with 0 when the up panel shows
		// and 1 when the down panel shows; at offset 0 nothing is reported.
		if (!dragging) {
			dragging = true;
			if (scrollListener != null) {
				if (offset > 0 && offset <= upHeight) {
					scrollListener.onScrollStart(0);
				} else if (offset < 0 && offset >= -downHeight) {
					scrollListener.onScrollStart(1);
				}
			}
		}

		return false;
	}

	/**
	 * Sets up a 10-step animation from a fixed start (0 or the panel's full height), not from the
	 * current offset, so the first step snaps offset to that start. Example opening the up panel
	 * with upHeight 200: a = -4, v = 40, giving 0 at step 0, 38 at step 1 and -200 + 400 = 200 at
	 * step 10.
	 */
	private synchronized void startAnimation(int animType, boolean direction) {
		if (!animating) {
			animating = true;
			if (animationListener != null) {
				animationListener.onAnimationStart(animType);
			}
			if (animType == 0) {
				// up
				if (direction) {
					// opening
					animationStartOffset = 0;
					topAcceleration = (float) (-2.0 * upHeight / (10*10));
					topVelocity = -topAcceleration * 10;
				} else {
					// closing
					animationStartOffset = upHeight;
					topAcceleration = (float) (2.0 * upHeight / (10*10));
					topVelocity = -topAcceleration * 10;
				}
			} else {
				// down
				if (direction) {
					animationStartOffset = 0;
					bottomAcceleration = (float) (2.0 * downHeight / (10*10));
					bottomVelocity = -bottomAcceleration * 10;
				} else {
					// Closing down starts at -downHeight with positive velocity; at step 10, a*50
					// - a*100 = downHeight, bringing offset back to 0.
					animationStartOffset = -downHeight;
					bottomAcceleration = (float) (-2.0 * downHeight / (10*10));
					bottomVelocity = -bottomAcceleration * 10;
				}
			}
		}
	}

	/**
	 * Handles one animation message: while offset is still inside the range for this type and
	 * direction it advances a step, writes the step's position to offset and posts the next
	 * message; once offset leaves that range it stops the animation and commits the end state.
	 */
	private synchronized void finishAnimation(int animType, boolean direction) {
		// Opening up also accepts offset -downHeight, so with the down panel open the first step
		// (start 0) moves offset to 0 and closes the down panel before the up panel slides in;
		// opening down mirrors this from upHeight.
		if ((animType == 0 && offset < upHeight && (offset >= 0 || offset == -downHeight) && direction)
				|| (animType == 1 && offset > -downHeight && (offset <= 0 || offset == upHeight) && direction)
				|| (animType == 0 && offset <= upHeight && offset > 0 && !direction)
				|| (animType == 1 && offset >= -downHeight && offset < 0 && !direction)) {

			if (animating) {
				// advance one animation step
				updateAnimationStep(animType);
				offset = animationTargetOffset;
				// Reaching 0 closes whichever panel is flagged open, which clears its flag and
				// relayouts; with neither flagged, nothing is redrawn for this step.
				if (offset == 0) {
					if (upOpen) {
						closePanel(0);
					} else if (downOpen) {
						closePanel(1);
					}
				} else {
					invalidate();
					requestLayout();
				}
				if (handler != null) {
					// The next step is posted with no delay, so steps follow as fast as the looper
					// delivers them.
					Message finishMsg = handler.obtainMessage(1000);
					Bundle params = new Bundle();
					params.putInt("animation_type", animType);
					params.putBoolean("animation_direction", direction);
					finishMsg.setData(params);
					finishMsg.sendToTarget();
				}
			}

		} else {
			// Leaving the range ends the animation: velocities are cleared and the listener told
			// before the panel state is committed.
			resetAnimation(animType, direction);
			if (animType == 0) {
				// Commits only when offset is at or past a limit; from a position between them the
				// animation just stops.
				if (offset >= upHeight || offset <= 0) {
					// end position reached
					if (direction) {
						openPanel(0);
					} else {
						closePanel(0);
					}
				}
			} else {
				if (offset <= -downHeight || offset >= 0) {
					// end position reached
					if (direction) {
						openPanel(1);
					} else {
						closePanel(1);
					}
				}
			}
		}
	}

	/**
	 * Clears one panel's kinematics and sets animationTargetOffset to its end position; offset
	 * itself is left unchanged.
	 */
	private void resetAnimation(int animType, boolean direction) {
		if (animType == 0) {
			// up
			topVelocity = 0;
			topAcceleration = 0;
			if (direction) {
				animationTargetOffset = upHeight;
			} else {
				animationTargetOffset = 0;
			}
		} else {
			// down
			bottomVelocity = 0;
			bottomAcceleration = 0;
			if (direction) {
				animationTargetOffset = -downHeight;
			} else {
				animationTargetOffset = 0;
			}
		}
		animating = false;
		animationStep = 0;
		if (animationListener != null) {
			animationListener.onAnimationEnd(animType);
		}
	}

	/**
	 * Snaps offset to the chosen panel's full height and clears the other panel's flag, since only
	 * one panel shows at a time.
	 */
	private void setUpOpened(int type) {
		if (type == 0) {
			offset = upHeight;
			upOpen = true;
			downOpen = false;
			orientation = Orientation.UNKNOWN;
		} else {
			offset = -downHeight;
			downOpen = true;
			upOpen = false;
			orientation = Orientation.UNKNOWN;
		}
	}

	/**
	 * Only the chosen panel's flag is cleared; offset returns to 0 either way.
	 */
	private void setPanelClosed(int type) {
		if (type == 0) {
			offset = 0;
			upOpen = false;
			orientation = Orientation.UNKNOWN;
		} else {
			offset = 0;
			downOpen = false;
			orientation = Orientation.UNKNOWN;
		}
	}

	/**
	 * Moves offset by i, clamped to [-downHeight, upHeight]. If offset is already past a limit, or
	 * on it while that panel's flag is still false, the step is dropped and that panel is opened
	 * instead, which commits a drag that reached the limit. On an open limit with its flag set,
	 * the drag proceeds so the panel can be pushed back.
	 */
	private synchronized void dragBy(int i) {

		if ((offset >= upHeight && (offset != upHeight || !upOpen))
				|| (offset <= -downHeight && (offset != -downHeight || !downOpen))) {
			if (offset <= upHeight && (offset != upHeight || upOpen)) {
				// then condition [offset < -downHeight || offset ==
				// -downHeight && !downOpen]
				if (!downOpen) {
					openPanel(1);
				}
			} else if (!upOpen) {
				openPanel(0);
			}

		} else {

			int newOffset = offset + i;

			// Fires when this step crosses or lands on 0 from either side, e.g. offset 30 with i
			// -50 reports panel 0 closed.
			if (drawerCloseListener != null) {
				if (offset > 0 && newOffset <= 0) {
					drawerCloseListener.onDrawerClosed(0);
				} else if (offset < 0 && newOffset >= 0) {
					drawerCloseListener.onDrawerClosed(1);
				}
			}
			
			// Example: upHeight 300, offset 280, i 40 gives 320, clamped to 300.
			if (newOffset > upHeight) {
				offset = upHeight;
			} else if (newOffset < -downHeight) {
				offset = -downHeight;
			} else {
				offset = newOffset;
			}
			if (i > 0) {
				orientation = Orientation.DOWN;
			} else {
				orientation = Orientation.UP;
			}

			invalidate();
			requestLayout();
		}
	}

	private void toggleWithAnimation(int handleId) {
		if (isPanelOpen(handleId)) {
			closePanelAnimated(handleId);
		} else {
			openPanelAnimated(handleId);
		}
	}

	private void toggle(int handleId) {
		if (isPanelOpen(handleId)) {
			closePanel(handleId);
		} else {
			openPanel(handleId);
		}
	}

	/**
	 * Position for the current step is start + v*n + a*n*n/2 truncated to int; n then advances
	 * until 10, after which repeated calls return the final limit.
	 */
	private void updateAnimationStep(int animationType) {
		float acc;
		float vel;
		if (animationType == 0) {
			acc = topAcceleration;
			vel = topVelocity;
		} else {
			acc = bottomAcceleration;
			vel = bottomVelocity;
		}
		animationTargetOffset = (int) (acc * 0.5f * animationStep * animationStep
				+ (vel * animationStep + animationStartOffset));
		if (animationStep < 10) {
			animationStep++;
		}
	}

	/**
	 * Instant open: sets offset to the panel's full height, relayouts, notifies the open listener
	 * and sends a window-state accessibility event.
	 */
	public synchronized void openPanel(int handleId) {

		setUpOpened(handleId);
		
		invalidate();
		requestLayout();

		if (drawerOpenListener != null) {
			drawerOpenListener.onDrawerOpened(handleId);
		}
		sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
	}

	/**
	 * Instant close; unlike openPanel, no accessibility event is sent.
	 */
	public synchronized void closePanel(int handleId) {

		setPanelClosed(handleId);
		
		invalidate();
		requestLayout();

		if (drawerCloseListener != null) {
			drawerCloseListener.onDrawerClosed(handleId);
		}
	}
	
	/**
	 * Takes a panel out of play: closes and hides it if open, keeps the view and height for
	 * attachPanel, zeroes its height so drags cannot reveal it, and hides its handle with clicks
	 * removed. Does nothing if already detached.
	 */
	public synchronized void detachPanel(int handleId) {
		if (handleId == 0) {
			if (upSubView != null) { 
				if (isPanelOpen(0)) {
					closePanel(0);
					upSubView.setVisibility(View.GONE);
				}
				cachedUpView = upSubView;
				cachedUpHeight = upHeight;
				upSubView = null;
				upHeight = 0;
				if (upHandleView != null) {
					upHandleView.setVisibility(View.GONE);
					upHandleView.setOnClickListener(null);
				}
			}
		} else {
			if (downSubView != null) {
				if (isPanelOpen(1)) {
					closePanel(1);
					downSubView.setVisibility(View.GONE);
				}
				cachedDownHeight = downHeight;
				cachedDownView = downSubView;
				downSubView = null;
				downHeight = 0;
				if (downHandleView != null) {
					downHandleView.setVisibility(View.GONE);
					downHandleView.setOnClickListener(null);
				}
			}
		}
	}
	
	/**
	 * Restores a detached panel, preferring the cached view and height and otherwise looking the
	 * view up by its XML id; measuring reuses the specs from the last onMeasure. The handle is
	 * shown with a fresh click listener; an attached panel is left alone.
	 */
	public synchronized void attachPanel(int handleId) {
		if (handleId == 0) { 
			if (upSubView == null) { 
				if (cachedUpView != null) { 
					upSubView = cachedUpView;
					upSubView.setVisibility(View.VISIBLE);
					cachedUpView = null;
					if (cachedUpHeight != 0) {
						upHeight = cachedUpHeight;
					} else {
						measureChild(upSubView, measuredWidthSpec, measuredHeightSpec);
						upHeight = upSubView.getMeasuredHeight();
					}
				} else {
					if (upSubViewId != 0) { 
						upSubView = findViewById(upSubViewId);
					}
					if (upSubView != null) {
						measureChild(upSubView, measuredWidthSpec, measuredHeightSpec);
						upHeight = upSubView.getMeasuredHeight();
					}
				}
				if (upHandleView != null) {
					upHandleView.setVisibility(View.VISIBLE);
					upHandleView.setOnClickListener(new HandleClickListener());
				}
			}	
		} else { 
			if (downSubView == null) {
				if (cachedDownView != null) { 
					downSubView = cachedDownView;
					downSubView.setVisibility(View.VISIBLE);
					cachedDownView = null;
					if (cachedDownHeight != 0) {
						downHeight = cachedDownHeight;
					} else {
						measureChild(downSubView, measuredWidthSpec, measuredHeightSpec);
						downHeight = downSubView.getMeasuredHeight();
					}
				} else {
					if (downSubViewId != 0) {
						downSubView = findViewById(downSubViewId);
					}
					if (downSubView != null) {
						measureChild(downSubView, measuredWidthSpec, measuredHeightSpec);
						downHeight = downSubView.getMeasuredHeight();
					}
				}
				if (downHandleView != null) {
					downHandleView.setVisibility(View.VISIBLE);
					downHandleView.setOnClickListener(new HandleClickListener());
				}
			}
		}
	}
	
	public boolean isPanelAttached(int handleId) {
		if (handleId == 0) {
			return upSubView != null;
		} else {
			return downSubView != null;
		}
		
	}
	
	/**
	 * Reads the flag only, so during a drag the panel can be partly or fully shown while this
	 * returns false.
	 */
	public boolean isPanelOpen(int handleId) {
		return handleId == 0 ? upOpen : downOpen;
	}

	/**
	 * Starts an animated open unless one is running. Both scroll callbacks fire here
	 * synchronously, before the first step runs, because that step is only queued on the handler.
	 */
	public void openPanelAnimated(int handleId) {

		if (!animating) {
			
			if (scrollListener != null) {
				scrollListener.onScrollStart(handleId);
			}
			
			startAnimation(handleId, true);

			if (handler != null) {
				Message msg = handler.obtainMessage(1000);
				Bundle bundle = new Bundle();
				bundle.putInt("animation_type", handleId);
				bundle.putBoolean("animation_direction", true);
				msg.setData(bundle);
				msg.sendToTarget();
			}
			
			if (scrollListener != null) {
				scrollListener.onScrollEnd(handleId);
			}
		}
	}

	public View getDownHandleView() {
		return downHandleView;
	}

	public View getUpHandleView() {
		return upHandleView;
	}

	/**
	 * Mirror of openPanelAnimated with direction false.
	 */
	public void closePanelAnimated(int handleId) {

		if (!animating) {

			if (scrollListener != null) {
				scrollListener.onScrollStart(handleId);
			}
			
			startAnimation(handleId, false);

			if (handler != null) {
				Message msg = handler.obtainMessage(1000);
				Bundle bundle = new Bundle();
				bundle.putInt("animation_type", handleId);
				bundle.putBoolean("animation_direction", false);
				msg.setData(bundle);
				msg.sendToTarget();
			}
			
			if (scrollListener != null) {
				scrollListener.onScrollEnd(handleId);
			}
		}
	}

	/**
	 * Matches the clicked view's id against the handle ids from XML; other ids do nothing.
	 */
	private class HandleClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (withAnimation) {
				if (viewId == upHandleId) {
					toggleWithAnimation(0);
				} else if (viewId == downHandleId) {
					toggleWithAnimation(1);
				}
			} else {
				if (viewId == upHandleId) {
					toggle(0);
				} else if (viewId == downHandleId) {
					toggle(1);
				}
			}
		}
	}

	/**
	 * Resolves the children named by the XML ids after inflation, wires the handle clicks and
	 * installs the drag logic on the main view; without a main view no dragging is possible.
	 */
	@Override
	protected void onFinishInflate() {

		if (upSubViewId != 0) {
			upSubView = findViewById(upSubViewId);
		}
		if (downSubViewId != 0) {
			downSubView = findViewById(downSubViewId);
		}
		if (mainViewId != 0) {
			mainView = findViewById(mainViewId);
		}
		if (upHandleId != 0) {
			upHandleView = findViewById(upHandleId);
		}
		if (downHandleId != 0) {
			downHandleView = findViewById(downHandleId);
		}

		if (upHandleView != null) {
			upHandleView.setOnClickListener(new HandleClickListener());
		}
		if (downHandleView != null) {
			downHandleView.setOnClickListener(new HandleClickListener());
		}

		if (mainView != null) {
			mainView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						// Old API, need to handle manually
						if (action == MotionEvent.ACTION_DOWN) {
							lastTouchY = event.getY();
							touchActive = true;
						} else if (action == MotionEvent.ACTION_MOVE && touchActive) {
							// Moves are applied as the delta since the last move, and lastTouchY
							// only advances when that delta is non-zero.
							int move = (int) (event.getY() - lastTouchY);
							if (move != 0) { 
								dragBy(move / dragScale);
								if (!dragging) {
									dragging = true;
									if (scrollListener != null) {
										if (offset > 0 && offset <= upHeight) {
											scrollListener.onScrollStart(0);
										} else if (offset < 0 && offset >= -downHeight) {
											scrollListener.onScrollStart(1);
										}
									}
								}
								lastTouchY = event.getY();
							}
						}
					}

					// Release handling runs before the gesture detector sees this event.
					if (action == MotionEvent.ACTION_UP
							|| action == MotionEvent.ACTION_CANCEL) {
						// After a drag, the last step's direction decides: moving up closes the up
						// panel or opens the down one, moving down does the reverse; with
						// orientation UNKNOWN, as after dragBy committed a limit, nothing more
						// happens.
						if (dragging) {
							if (orientation == Orientation.UP) {
								if (offset > 0) {
									closePanel(0);
									if (scrollListener != null) {
										scrollListener.onScrollEnd(0);
									}
								} else if (offset < 0) {
									openPanel(1);
									if (scrollListener != null) {
										scrollListener.onScrollEnd(1);
									}
								}
							} else if (orientation == Orientation.DOWN) {
								if (offset > 0) {
									openPanel(0);
									if (scrollListener != null) {
										scrollListener.onScrollEnd(0);
									}
								} else if (offset < 0) {
									closePanel(1);
									if (scrollListener != null) {
										scrollListener.onScrollEnd(1);
									}
								}
							}

							dragging = false;

						} else {
							// Without a drag, offset snaps by the halfway point: with upHeight
							// 300, offset 150 closes and 151 opens; the down panel mirrors this
							// with integer halves.
							if (offset <= upHeight / 2 && offset > 0) {
								closePanel(0);
							} else if (offset > upHeight / 2) {
								openPanel(0);
							} else if (offset < 0
									&& offset >= -downHeight / 2) {
								closePanel(1);
							} else if (offset < -downHeight / 2) {
								openPanel(1);
							}
						}
						
						if (mainView != null) {
							mainView.performClick();
						}
						
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
							lastTouchY = 0;
							touchActive = false;
						}
					}

					// The detector's result is returned, so consuming the down event in onDown
					// keeps later events coming to this listener.
					return gestureDetector.onTouchEvent(event);
				}
			});
		}

	}

	/**
	 * Lays children out in local coordinates from 0, ignoring l, t, r and b; the panel not in use
	 * is set GONE. mainView must be set.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		View childUp = upSubView;
		View childDown = downSubView;
		View mainView = this.mainView;

		if (offset == 0) {
			if (childUp != null) {
				childUp.setVisibility(View.GONE);
			}
			if (childDown != null) {
				childDown.setVisibility(View.GONE);
			}
			mainView.layout(0, 0, mainView.getMeasuredWidth(),
					mainView.getMeasuredHeight());
		} else if (offset > 0) {

			if (childUp != null) {
				childUp.setVisibility(View.VISIBLE);
				if (childDown != null) {
					childDown.setVisibility(View.GONE);
				}
				// The up panel is cut to offset pixels tall at the top, with the main view pushed
				// down by the same amount.
				childUp.layout(0, 0, childUp.getMeasuredWidth(), offset);

				mainView.layout(0, offset, mainView.getMeasuredWidth(), offset
						+ mainView.getMeasuredHeight());
			}
		} else if (offset < 0) {
			if (childDown != null) {
				childDown.setVisibility(View.VISIBLE);
				if (childUp != null) {
					childUp.setVisibility(View.GONE);
				}
				// Example: mainHeight 800, main measured 600, offset -200: main spans 0..600 and
				// the down panel 600..800.
				mainView.layout(0, mainHeight - mainView.getMeasuredHeight()
						+ offset, mainView.getMeasuredWidth(), mainHeight
						+ offset);
				childDown.layout(0, mainHeight + offset,
						childDown.getMeasuredWidth(), mainHeight);
			}
		}
	}

	/**
	 * Measures each panel with the parent's specs for its natural height, which sets the drag
	 * limits, then remeasures the revealed panel at exactly the offset and the main view in the
	 * rest. mainView must be a LinearLayout or the cast throws ClassCastException. The layout
	 * always takes the spec sizes, whatever the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		measuredWidthSpec = widthMeasureSpec;
		measuredHeightSpec = heightMeasureSpec;
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		View childUp = upSubView;
		View childDown = downSubView;
		LinearLayout mainView = (LinearLayout) this.mainView;

		if (childUp != null) {
			measureChild(childUp, widthMeasureSpec, heightMeasureSpec);
			upHeight = childUp.getMeasuredHeight();
		}

		if (childDown != null) {
			measureChild(childDown, widthMeasureSpec, heightMeasureSpec);
			downHeight = childDown.getMeasuredHeight();
		}

		// mainHeight is refreshed only here, with nothing revealed.
		if (offset == 0) {
			mainView.measure(
					MeasureSpec.makeMeasureSpec(width, widthMode),
					MeasureSpec.makeMeasureSpec(height, heightMode));
			mainHeight = mainView.getMeasuredHeight();
		} else if (offset > 0) {
			if (childUp != null) {
				childUp.measure(MeasureSpec.makeMeasureSpec(width,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
						offset, MeasureSpec.EXACTLY));
				mainView.measure(
						MeasureSpec.makeMeasureSpec(width, widthMode),
						MeasureSpec.makeMeasureSpec(height - offset, heightMode));
			}
		} else if (offset < 0) {
			if (childDown != null) {
				childDown.measure(MeasureSpec.makeMeasureSpec(width,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
						-offset, MeasureSpec.EXACTLY));
				// Measured unbounded first for its natural height, and remeasured to fill height +
				// offset only if that space is larger.
				mainView.measure(MeasureSpec.makeMeasureSpec(width, widthMode),
						MeasureSpec.makeMeasureSpec(height + offset, MeasureSpec.UNSPECIFIED));
				if (height + offset > mainView.getMeasuredHeight()) {
					mainView.measure(MeasureSpec.makeMeasureSpec(width, widthMode),
						MeasureSpec.makeMeasureSpec(height + offset, heightMode));
				}
			}
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Null is ignored, so these setters cannot clear a listener once set.
	 */
	public void setOnAnimationListener(AnimationListener listener) {
		if (listener != null) {
			this.animationListener = listener;
		}
	}

	public void setOnDrawerCloseListner(DrawerCloseListener listener) {
		if (listener != null) {
			this.drawerCloseListener = listener;
		}
	}

	public void setOnDrawerOpenListner(DrawerOpenListener listener) {
		if (listener != null) {
			this.drawerOpenListener = listener;
		}
	}
	
	public void setOnScrollListener(ScrollListener listener) {
		if (listener != null) {
			this.scrollListener = listener;
		}
	}

	/**
	 * Only swaps the reference; its height is taken on the next onMeasure.
	 */
	public void setSubViewDown(View downViewLayout) {
		this.downSubView = downViewLayout;
	}

	public void setSubViewUp(View upViewLayout) {
		this.upSubView = upViewLayout;
	}

	public interface AnimationListener {

		void onAnimationEnd(int animationType);

		void onAnimationStart(int animationType);
	}

	public interface DrawerOpenListener {

		void onDrawerOpened(int handleId);
	}

	public interface DrawerCloseListener {

		void onDrawerClosed(int handleId);
	}
	
	public interface ScrollListener { 
		
		public void onScrollStart(int handleId);
		
		public void onScrollEnd(int handleId);
	}

	/**
	 * Runs one animation step per message 1000; the weak reference keeps queued messages from
	 * holding the layout reachable.
	 */
	private static class AnimationHandler extends Handler {

		private WeakReference<SlideLayout> layoutRef;

		public AnimationHandler(SlideLayout layout) {
			layoutRef = new WeakReference<SlideLayout>(layout);
		}

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1000) {
				Bundle bundle = msg.getData();
				int animType = bundle.getInt("animation_type");
				boolean direction = bundle
						.getBoolean("animation_direction");
				if (layoutRef != null) {
					SlideLayout layout = layoutRef.get();
					if (layout != null) {
						layout.finishAnimation(animType, direction);
					}
				}
			}
		}
	}

}
