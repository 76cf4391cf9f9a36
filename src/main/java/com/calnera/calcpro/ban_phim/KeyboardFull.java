/*
 * Builds a calculator keypad (the factories make matrix, table and vector variants) inside a
 * vertical LinearLayout. It has an upper block of three rows and a lower block of four. The row
 * containers are added at once, but the keys for each row are made on a background thread from the
 * base class's key data and then posted to the UI thread. Each key carries its Nut as a view tag,
 * and the Nut's first title decides which builder makes the view, its colors and its click
 * handling. Two-label keys are kept in listView and the fraction key in nutFrac, so updateNut can
 * swap their labels when shift changes. The delete key uses a touch listener and a repeat thread
 * instead of a click.
 */
package com.calnera.calcpro.ban_phim;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnera.calcpro.MainApplication;
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.model.Nut;

import java.util.ArrayList;
import java.util.List;

public class KeyboardFull extends KeyboardBase {
	/**
	 * Holds the two-label keys made by getNutNormal and getDel. The builder threads add to it
	 * under the instance lock, and updateNut reads it, which is why those methods are
	 * synchronized. Keys from getNutNormal2, getNutX, getNutShift and getNutFrac are not listed,
	 * so shift leaves their text alone.
	 */
	private List<ViewNutModel> listView;
	private TextView nutShift;
	/**
	 * Set to the last key built with first title x_hoa or s_to_d. It stays null until the lower
	 * builder thread reaches such a key.
	 */
	private TextView nutX;
	/**
	 * Only one fraction key is tracked; building another replaces this reference.
	 */
	ViewNutModel2 nutFrac;

	/**
	 * A long press sends the key's second title instead of its first, and a key whose second title
	 * is del clears everything through clickAc. Returning true marks the long press as consumed,
	 * so Android does not also deliver a click for it.
	 */
	private final View.OnLongClickListener longClick = v -> {
		Nut nut = (Nut) v.getTag(R.id.id_send_object);
		int id = nut.getTitle2();
		if (id == R.string.del) {
			keyBoardManager.clickAc();
		} else {
			keyBoardManager.clickToNut(id);
		}
		return true;
	};
	/**
	 * Records the view of the latest press; upView compares against it so that a release on a
	 * different view does nothing.
	 */
	private View viewDown;
	/**
	 * Counts the repeats fired since the latest press; upView reads it to decide whether a single
	 * delete is still owed.
	 */
	private int countDown;
	/**
	 * Press counter, raised by each ACTION_DOWN, so a repeat thread can tell that a newer press
	 * has replaced it.
	 */
	private volatile int downId;

	public KeyboardFull(Activity activity, KeyBoardManager keyBoardManager, ViewGroup parent) {
		super(activity, keyBoardManager, parent);
	}

	public KeyboardFull(Activity activity, KeyBoardManager keyBoardManager
			, TypeKeyboard typeKeyboard, ViewGroup parent) {
		super(activity, keyBoardManager, typeKeyboard, parent);
	}

	private void clickDEL() {
		if (keyBoardManager != null) keyBoardManager.clickDelete();
	}

	// Repeats delete every 170 ms while the same key is held down.
	private void downView(View view) {
		// Reset before the thread starts, so the release of this press sees only its own repeats.
		countDown = 0;
		this.viewDown = view;
		// The value is captured for the thread; if another press raises downId, this thread's
		// checks fail and it stops.
		final int id = ++downId;
		new Thread() {
			public void run() {
				try {
					// Polls every 170 ms until any key is released. A delete fires only while
					// this is still the latest press, so a newer press ends this loop. Holding
					// for 400 ms gives repeats at 170 and 340 ms, so countDown is 2.
					while (!isUp && id == downId) {
						try {
							Thread.sleep(170);
							// Rechecked after the sleep because the key may have been released, or
							// another press begun, during it.
							if (view == viewDown && id == downId && !isUp) {
								countDown++;
								// The delete runs on the UI thread through post, not on this
								// worker.
								view.post(() -> clickDEL());
							}
						} catch (Exception e) {
							Utils.LOG_ERROR("Error: " + e.getMessage());
						}
					}
				} catch (Exception ep) {
					Utils.LOG_ERROR("Error: " + ep.getMessage());
				}
			}
		}.start();
	}

	/**
	 * Built like getNutNormal with color type 1 and a shift color of 2. It is wired only to
	 * touchNut, with no click or long-click listener, so press, hold and release drive the
	 * deletes.
	 */
	private synchronized View getDel(Nut nut, int[] arrColor, boolean isBtnBig, Context context) {
		View view;
		if (isBtnBig) {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut3, parentView, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut, parentView, false);
		}
		view.setOnTouchListener(touchNut);
		TextView btn1St = (TextView) view.findViewById(R.id.tv_1st);
		TextView btn2Nd = (TextView) view.findViewById(R.id.tv_2nd);
		btn1St.setTypeface(typefaceNut);
		btn2Nd.setTypeface(typefaceNut);
		btn2Nd.setTextColor(resourceBase.ofShift(2, context));
		ViewNutModel nutModel = new ViewNutModel(nut, btn1St, btn2Nd);
		listView.add(nutModel);
		// On big buttons the background goes on the whole key; otherwise it goes only on the main
		// label.
		if (isBtnBig) {
			setBackgroundNut(view, arrColor[0], nut.getTitle1(), 1);
		} else {
			setBackgroundNut(btn1St, arrColor[0], nut.getTitle1(), 1);
		}
		btn1St.setTextColor(arrColor[1]);
		btn1St.setGravity(Gravity.CENTER);
		btn1St.setText(nut.getTitle1());
		// The text size is chosen by getTextSizeForNut from the label string, so longer labels can
		// get a different size.
		btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
		btn2Nd.setText(nut.getTitle2HaveEmpty());
		view.setTag(R.id.id_send_object, nut);
		return view;
	}

	/**
	 * The fraction key shows an icon where the first label would be. The inflation uses the
	 * inherited context field, because the local context declared further down does not exist yet
	 * at that point. The local one, taken from MainApplication, supplies the colors and the
	 * padding.
	 */
	private View getNutFrac(Nut nut, int[] arrColor, boolean isBtnBig) {
		View view;
		if (isBtnBig) {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut2_3, parentView, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut_2, parentView, false);
		}
		view.setOnClickListener(clickNut);
		ImageView ic1 = (ImageView) view.findViewById(R.id.ic_1);
		TextView btn1St = (TextView) view.findViewById(R.id.tv_1st);
		TextView btn2Nd = (TextView) view.findViewById(R.id.tv_2nd);
		TextView btn3Th = (TextView) view.findViewById(R.id.tv_3th);
		btn1St.setTypeface(typefaceNut);
		btn2Nd.setTypeface(typefaceNut);
		btn3Th.setTypeface(typefaceNut);
		Context context = MainApplication.getInstance().getContext();
		btn1St.setTextColor(arrColor[1]);
		btn2Nd.setTextColor(resourceBase.ofShift(1, context));
		btn3Th.setTextColor(resourceBase.ofAlpha(1, context));
		btn2Nd.setText(nut.getTitle2HaveEmpty());
		btn3Th.setText(nut.getTitle3HaveEmpty());
		// The first label starts hidden; updateNut2Shift shows it in place of the icon.
		btn1St.setVisibility(View.GONE);
		int dimen4;
		// If the application context is null, the padding falls back to density × 7 px; for
		// example, density 3 gives 21 px.
		if (context != null) {
			dimen4 = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
		} else {
			dimen4 = (int) (Utils4.getDensity() * 7.0F);
		}
		ic1.setPadding(dimen4, dimen4, dimen4, dimen4);
		// btn3Th is not stored in the model, so shift never changes the third label.
		nutFrac = new ViewNutModel2(nut, ic1, btn1St, btn2Nd, arrColor[1]);
		if (isBtnBig) {
			setBackgroundNut(view, arrColor[0], nut.getTitle1(), 2);
		} else {
			// Both the label and the icon get the background because shift swaps which one is
			// visible.
			setBackgroundNut(btn1St, arrColor[0], nut.getTitle1(), 2);
			setBackgroundNut(ic1, arrColor[0], nut.getTitle1(), 2);
		}
		ic1.setImageResource(resourceBase.frac());
		view.setTag(R.id.id_send_object, nut);
		return view;
	}

	/**
	 * typeColor picks the background style and the second-label color. The lower builder passes 0
	 * for the bay, tam and chin keys and 2 for AC, and the upper builder passes 1.
	 */
	private synchronized View getNutNormal(Nut nut, int typeColor
			, int[] arrColor, boolean isBtnBig, Context context) {
		View view;
		if (isBtnBig) {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut3, parentView, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.sigle_nut, parentView, false);
		}
		view.setOnClickListener(clickNut);
		// Only keys from this builder get the long-press action.
		view.setOnLongClickListener(longClick);
		TextView btn1St = (TextView) view.findViewById(R.id.tv_1st);
		TextView btn2Nd = (TextView) view.findViewById(R.id.tv_2nd);
		btn1St.setTypeface(typefaceNut);
		btn2Nd.setTypeface(typefaceNut);
		btn2Nd.setTextColor(resourceBase.ofShift(typeColor, context));
		ViewNutModel nutModel = new ViewNutModel(nut, btn1St, btn2Nd);
		listView.add(nutModel);
		if (isBtnBig) {
			setBackgroundNut(view, arrColor[0], nut.getTitle1(), typeColor);
		} else {
			setBackgroundNut(btn1St, arrColor[0], nut.getTitle1(), typeColor);
		}
		btn1St.setTextColor(arrColor[1]);
		btn1St.setGravity(Gravity.CENTER);
		btn1St.setText(nut.getTitle1());
		btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(btn1St.getText().toString()));
		btn2Nd.setText(nut.getTitle2HaveEmpty());
		view.setTag(R.id.id_send_object, nut);
		return view;
	}

	/**
	 * Makes a single-label TextView in code, without inflation or a long-press action. It is not
	 * added to listView, so its text stays the same under shift.
	 */
	private synchronized View getNutNormal2(Nut nut, int typeColor, int[] arrColor) {
		TextView view = new TextView(context);
		view.setTypeface(typefaceNut);
		view.setOnClickListener(clickNut);
		view.setTextColor(arrColor[1]);
		setBackgroundNut(view, arrColor[0], nut.getTitle1(), typeColor);
		view.setGravity(Gravity.CENTER);
		view.setText(nut.getTitle1());
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(view.getText().toString()));
		view.setTag(R.id.id_send_object, nut);
		return view;
	}

	/**
	 * No tag is set, so this key reaches clickShift directly and not through a Nut. It uses a
	 * fixed text size, and updateShift later swaps its background.
	 */
	private View getNutShift(Nut nut, int[] arrColor) {
		nutShift = new TextView(context);
		nutShift.setTypeface(typefaceNut);
		nutShift.setOnClickListener((v) -> clickShift());
		setBackgroundNut(nutShift, arrColor[0], nut.getTitle1(), 2);
		nutShift.setTextColor(resourceBase.colorNutShift());
		nutShift.setGravity(Gravity.CENTER);
		nutShift.setText(nut.getTitle1());
		nutShift.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils4.getTextSizeS_S());
		return nutShift;
	}

	/**
	 * The Nut tag and label set here are later replaced by convertTable and convertToAddChiSo.
	 */
	private View getNutX(Nut nut, int[] arrColor) {
		nutX = new TextView(context);
		nutX.setTypeface(typefaceNut);
		nutX.setOnClickListener(clickNut);
		nutX.setTextColor(arrColor[1]);
		setBackgroundNut(nutX, arrColor[0], nut.getTitle1(), 1);
		nutX.setGravity(Gravity.CENTER);
		nutX.setText(nut.getTitle1());
		nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
		nutX.setTag(R.id.id_send_object, nut);
		return nutX;
	}

	/**
	 * Chooses the builder for an upper-block key. Shift and fraction get background type 2, and
	 * the rest use color type 1. It holds the instance lock while building, like the lower block's
	 * builders.
	 */
	private synchronized View getViewForNutUp(Nut nut, int[] arrColor, boolean isBtnBig, Context context) {
		switch (nut.getTitle1()) {
			case R.string.shift:
				return getNutShift(nut, arrColor);
			case R.string.phanso:
				return getNutFrac(nut, arrColor, isBtnBig);
			case R.string.tichphan:
			case R.string.left:
			case R.string.right:
			case R.string.x_tru1:
			case R.string.log_n:
				return getNutNormal2(nut, 1, arrColor);
			default:
				return getNutNormal(nut, 1, arrColor, isBtnBig, context);
		}
	}

	/**
	 * Each factory differs from the others only in the TypeKeyboard it passes.
	 */
	public static KeyboardBase keyboardMatrix(Activity activity, KeyBoardManager keyBoardManager, ViewGroup parent) {
		return new KeyboardFull(activity, keyBoardManager, TypeKeyboard.MATRIX, parent);
	}

	public static KeyboardBase keyboardTable(Activity activity, KeyBoardManager keyBoardManager, ViewGroup parent) {
		return new KeyboardFull(activity, keyBoardManager, TypeKeyboard.TABLE, parent);
	}

	public static KeyboardBase keyboardVector(Activity activity, KeyBoardManager keyBoardManager, ViewGroup parent) {
		return new KeyboardFull(activity, keyBoardManager, TypeKeyboard.VECTOR, parent);
	}

	/**
	 * Lower block of four rows. For example, with heightRowDown 100 and normal buttons, the top
	 * row is 100 px and the other three are 75 px. With big buttons these become 90 px and 81 px.
	 */
	private void setUpLayout(LinearLayout linearLayout, boolean isBtnBig) {
		LinearLayout.LayoutParams lp = Utils.getLayoutParamsForKeyboard_1();
		int temp1 = Utils.heightRowDown();
		int temp2;
		if (isBtnBig) {
			temp1 = (int) (temp1 * 0.9);
			temp2 = (int) (temp1 * 0.9);
		} else {
			temp2 = (int) (temp1 * 0.75);
		}
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, temp2);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, temp1);
		List<LinearLayout> listLinear = new ArrayList<>();
		LinearLayout layout1 = new LinearLayout(activity);
		LinearLayout layout2 = new LinearLayout(activity);
		LinearLayout layout3 = new LinearLayout(activity);
		LinearLayout layout4 = new LinearLayout(activity);
		// Rows are added in reverse, so listLinear index 0 (data row 0) ends up at the bottom and
		// layout4 at the top.
		linearLayout.addView(layout4);
		linearLayout.addView(layout3);
		linearLayout.addView(layout2);
		linearLayout.addView(layout1);
		layout1.setLayoutParams(lp1);
		layout2.setLayoutParams(lp1);
		layout3.setLayoutParams(lp1);
		// layout4, the topmost row of this block, gets the full height temp1.
		layout4.setLayoutParams(lp2);
		listLinear.add(layout1);
		listLinear.add(layout2);
		listLinear.add(layout3);
		listLinear.add(layout4);
		for (LinearLayout ln : listLinear) {
			ln.setOrientation(LinearLayout.HORIZONTAL);
			// Forcing LTR keeps the key order from being mirrored in right-to-left locales.
			ln.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
		// The method returns with the rows empty; keys appear as the worker posts them.
		xulyViewLayout(new RunnableGetView() {
			@Override
			protected void run(Object... args) {
				LinearLayout linearLayout = (LinearLayout) args[0];
				View v = (View) args[1];
				setupMenu(linearLayout, v);
			}
		}, lp, listLinear, isBtnBig);
	}

	/**
	 * Upper block of three rows. For example, with heightRowDown 100 and normal buttons, the two
	 * lower rows are 90 px and the top row is 67 px. With big buttons these become 80 px and 72
	 * px.
	 */
	private void setUpLayoutTren(LinearLayout linearLayout, boolean isBtnBig) {
		int temp = Utils.heightRowDown();
		int temp1, temp2;
		if (isBtnBig) {
			temp1 = (int) (temp * 0.8);
			temp2 = (int) (temp1 * 0.9);
		} else {
			temp1 = (int) (temp * 0.9);
			temp2 = (int) (temp1 * 0.75);
		}
		LinearLayout.LayoutParams lp = Utils.getLayoutParamsForKeyboardTren();
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, temp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, temp2);
		List<LinearLayout> listLinear = new ArrayList<>();
		LinearLayout layout1 = new LinearLayout(activity);
		LinearLayout layout2 = new LinearLayout(activity);
		LinearLayout layout3 = new LinearLayout(activity);
		linearLayout.addView(layout3);
		linearLayout.addView(layout2);
		linearLayout.addView(layout1);
		layout1.setLayoutParams(lp1);
		layout2.setLayoutParams(lp1);
		layout3.setLayoutParams(lp2);
		listLinear.add(layout1);
		listLinear.add(layout2);
		listLinear.add(layout3);
		for (LinearLayout ln : listLinear) {
			ln.setOrientation(LinearLayout.HORIZONTAL);
			ln.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
		xulyViewLayoutTren(new RunnableGetView() {
			@Override
			protected void run(Object... args) {
				LinearLayout linearLayout = (LinearLayout) args[0];
				View v = (View) args[1];
				setupMenu(linearLayout, v);
			}
		}, lp, listLinear, isBtnBig);
	}

	/**
	 * Adds the key on the UI thread; if activity is null, the key is dropped.
	 */
	private void setupMenu(LinearLayout linearLayout, View v) {
		if (activity != null) activity.runOnUiThread(() -> linearLayout.addView(v));
	}

	/**
	 * isUp is cleared on every event, including the release, and upView then sets it again. Events
	 * other than down, up, cancel and outside, such as a move, return false.
	 */
	private final View.OnTouchListener touchNut = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			isUp = false;
			int action = motionEvent.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				view.setPressed(true);
				downView(view);
				return true;
			} else if (action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_OUTSIDE) {
				view.setPressed(false);
				upView(view);
				return true;
			}
			return false;
		}
	};


	/**
	 * Shared between the UI thread and the repeat thread, and not tied to one view: any release
	 * sets it and ends the current repeat loop.
	 */
	private volatile boolean isUp = false;

	/**
	 * Only the view that started the press counts. A tap released before the first 170 ms repeat
	 * leaves countDown at 0, so one delete fires here. A hold that has already repeated adds none
	 * on release.
	 */
	private void upView(View view) {
		isUp = true;
		if (viewDown != view) return;
		if (countDown < 1) clickDEL();
	}

	/**
	 * The non-shift look: icon shown, first label hidden, second title shown below.
	 */
	private void updateNut2() {
		ImageView ic1 = nutFrac.ic1;
		TextView btn1St = nutFrac.btn1St;
		TextView btn2Nd = nutFrac.btn2Nd;
		ic1.setVisibility(View.VISIBLE);
		btn1St.setVisibility(View.GONE);
		btn2Nd.setVisibility(View.VISIBLE);
		btn2Nd.setText(nutFrac.nut.getTitle2());
	}

	/**
	 * The shift look: the icon is replaced by the first label showing the second title in the
	 * stored color, and the second label is emptied.
	 */
	private void updateNut2Shift() {
		ImageView ic1 = nutFrac.ic1;
		TextView btn1St = nutFrac.btn1St;
		TextView btn2Nd = nutFrac.btn2Nd;
		ic1.setVisibility(View.GONE);
		btn1St.setVisibility(View.VISIBLE);
		btn1St.setTextColor(nutFrac.color);
		btn1St.setText(nutFrac.nut.getTitle2());
		btn2Nd.setText("");
	}

	/**
	 * Pairs a Nut with its two labels so updateNut can rewrite them when shift changes.
	 */
	private static class ViewNutModel {
		private final TextView btn1St;
		private final TextView btn2Nd;
		private final Nut nut;

		ViewNutModel(Nut nut, TextView btn1St, TextView btn2Nd) {
			this.nut = nut;
			this.btn1St = btn1St;
			this.btn2Nd = btn2Nd;
		}
	}

	private static class ViewNutModel2 {
		private final ImageView ic1;
		private final TextView btn1St;
		private final TextView btn2Nd;
		private final Nut nut;
		/**
		 * The first-label color, applied when shift makes btn1St visible.
		 */
		private final int color;

		ViewNutModel2(Nut nut, ImageView ic1, TextView btn1St, TextView btn2Nd, int color) {
			this.ic1 = ic1;
			this.nut = nut;
			this.btn1St = btn1St;
			this.btn2Nd = btn2Nd;
			this.color = color;
		}
	}

	/**
	 * Callers pass the row LinearLayout, then the key view.
	 */
	private abstract static class RunnableGetView {
		protected abstract void run(Object... real);
	}

	/**
	 * Worker for the lower block. Data row i fills listLinear row i, and each key gets the same
	 * layout params before being handed to the runnable. It reads the four color sets once before
	 * the loop.
	 */
	private void xulyViewLayout(RunnableGetView runnable
			, LinearLayout.LayoutParams lp, List<LinearLayout> listLinear, boolean isBtnBig) {
		new Thread("loadBitmapFromFileAndRun") {
			@Override
			public void run() {
				try {
					List<List<Nut>> listData = getDataForNut();
					int num = listLinear.size();
					Context context = MainApplication.getInstance().getContext();
					int[] arrColor1 = resourceBase.getBgNut1(context);
					int[] arrColorAC = resourceBase.getBgNutAC(context);
					int[] arrColorDel = resourceBase.getBgNutDel(context);
					int[] arrColorOp = resourceBase.getBgNutDau(context);

					for (int i = 0; i < num; i++) {
						LinearLayout linearLayout = listLinear.get(i);
						List<Nut> listNut = listData.get(i);
						int numNut = listNut.size();
						for (int j = 0; j < numNut; j++) {
							Nut nut = listNut.get(j);

							View view;
							// The first title picks the builder: x_hoa and s_to_d go to getNutX,
							// and bay, tam and chin to getNutNormal with type 0. The five operator
							// titles use the operator colors with type 2.
							switch (nut.getTitle1()) {
								case R.string.x_hoa:
								case R.string.s_to_d:
									view = getNutX(nut, arrColor1);
									break;
								case R.string.bay:
								case R.string.tam:
								case R.string.chin:
									view = getNutNormal(nut, 0, arrColor1, isBtnBig, context);
									break;
								case R.string.cong:
								case R.string.tru:
								case R.string.nhan:
								case R.string.chia:
								case R.string.bang:
									view = getNutNormal2(nut, 2, arrColorOp);
									break;
								default:
									// AC gets type 2 with the AC colors, del gets the touch-driven
									// key, and any other title gets a plain single-label key.
									if (nut.getTitle1() == R.string.ac) {
										view = getNutNormal(nut, 2, arrColorAC, isBtnBig, context);
									} else if (nut.getTitle1() == R.string.del) {
										view = getDel(nut, arrColorDel, isBtnBig, context);
									} else {
										view = getNutNormal2(nut, 1, arrColor1);
									}
									break;
							}
							view.setLayoutParams(lp);
							runnable.run(linearLayout, view);
						}
					}
				} catch (Exception e) {
					Utils.LOG_ERROR("Exception");
				}
			}
		}.start();
	}

	/**
	 * Worker for the upper block. It uses one color set for every key and leaves the choice of
	 * builder to getViewForNutUp.
	 */
	private void xulyViewLayoutTren(RunnableGetView runnable
			, LinearLayout.LayoutParams lp, List<LinearLayout> listLinear, boolean isBtnBig) {
		new Thread("loadBitmapFromFileAndRun") {
			@Override
			public void run() {
				try {
					List<List<Nut>> listData = getDataForNutUp();
					int num = listLinear.size();
					Context context = MainApplication.getInstance().getContext();
					int[] arrColor2 = resourceBase.getBgNut2(context);
					for (int i = 0; i < num; i++) {
						LinearLayout linearLayout = listLinear.get(i);
						List<Nut> listNut = listData.get(i);
						int numNut = listNut.size();
						for (int j = 0; j < numNut; j++) {
							Nut nut = listNut.get(j);
							View view = getViewForNutUp(nut, arrColor2, isBtnBig, context);
							view.setLayoutParams(lp);
							runnable.run(linearLayout, view);
						}
					}
				} catch (Exception e) {
					Utils.LOG_ERROR("Exception: " + e.getMessage());
				}
			}
		}.start();
	}

	/**
	 * Replaces nutX's label and tag with a new x_hoa Nut, so the tag read through id_send_object
	 * now carries that Nut. nutX must already be built.
	 */
	@Override
	public void convertTable() {
		Nut nut = new Nut(R.string.x_hoa, -1, -1);
		nutX.setText(nut.getTitle1());
		nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
		nutX.setTag(R.id.id_send_object, nut);
	}

	/**
	 * Same as convertTable, but the key becomes pi.
	 */
	@Override
	public void convertToAddChiSo() {
		Nut nut = new Nut(R.string.pi, -1, -1);
		nutX.setText(nut.getTitle1());
		nutX.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizeForNut(nutX.getText().toString()));
		nutX.setTag(R.id.id_send_object, nut);
	}

	/**
	 * listView is recreated on each call. The upper block's row containers are added first, so
	 * they sit above the lower block. isBtnBig is read once and used by both blocks.
	 */
	@Override
	protected void setupNut(LinearLayout view) {
		listView = new ArrayList<>();
		boolean isBtnBig = Utils.isTypeBtnBig();
		setUpLayoutTren(view, isBtnBig);
		setUpLayout(view, isBtnBig);
	}

	/**
	 * Holding the lock keeps the iteration from overlapping adds made by the builder threads.
	 */
	@Override
	synchronized void updateNut() {
		for (ViewNutModel viewNutModel : listView) {
			if (isShift) {

				// A second title of -1 is skipped, so that key keeps its normal label under shift.
				if (viewNutModel.nut.title2() != -1) {
					viewNutModel.btn2Nd.setText("");
					int id = viewNutModel.nut.getTitle2();
					viewNutModel.btn1St.setText(id);
					viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX
							, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
				}
				// The fraction key is updated inside the loop, so it changes once per listed key,
				// and not at all when listView is empty.
				updateNut2Shift();
			} else {
				viewNutModel.btn2Nd.setText(viewNutModel.nut.getTitle2HaveEmpty());
				viewNutModel.btn1St.setText(viewNutModel.nut.getTitle1());
				viewNutModel.btn1St.setTextSize(TypedValue.COMPLEX_UNIT_PX
						, getTextSizeForNut(viewNutModel.btn1St.getText().toString()));
				updateNut2();
			}
		}
	}

	/**
	 * Sets the pressed or normal background for the shift key. If setting the first resource
	 * throws, the alternate resource is used instead.
	 */
	@Override
	void updateShift() {
		if (nutShift != null) {
			if (isShift) {
				try {
					nutShift.setBackgroundResource(resourceBase.getNutPre());
				} catch (Exception e) {
					nutShift.setBackgroundResource(resourceBase.getNutPre2());
				}
			} else {
				try {
					nutShift.setBackgroundResource(resourceBase.getNut());
				} catch (Exception e) {
					nutShift.setBackgroundResource(resourceBase.getNut2());
				}
			}
		}
	}
}
