package kr.co.brivitia.bokgi.diary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import sleep.SleepTimeCalculator;

/**
 * Circular 24-hour picker with two draggable handles. Angles are radians clockwise from 12 o'clock
 * in [0, 2PI]. The arc runs clockwise from endAngle to startAngle. One full turn equals 3600 time
 * units (24 h × 150).
 */
public class CircleAlarmTimerView extends View {

	public OnTimeChangedListener onTimeChangedListener;

	// ------------------------- Core properties ------------------------

	public float previousAngle;
	public float startAngle;

	public float endAngle;

	/**
	 * Example: 0 to 149 units within an hour map to minutes 0 to 59, since 149 * 10 / 25 = 59.
	 */
	public int currentTime; // Time of the dragged handle, 150 units per hour
	public boolean isDraggingStart = false;
	public boolean isDraggingEnd = false; // Whether the end handle is being dragged

	// ------------------------------ Dimensions ------------------------------
	// Note: default dimensions are in dp, they are converted to pixels in the
	// constructor.

	public float edgeMargin;  // default 30dp
	public float labelTextSize;        // Text size of the background paint
	public float tickWidth;                    // Width of tick lines
	public float handleRadius;            // Radius of handle shape
	public float trackWidth;
	public float timeTextSize;
	// ----------------------- Dictated by other values -----------------------

	public float centerX;                                  // The center X of the whole view
	public float centerY;                                  // The center Y of the whole view
	public float radius;

	// -------------------------------- Colors --------------------------------
	// Default values are set in the constructor
	public int ringColor;                   // Color of the outer rim
	public int handleColor;                                // Color of handle
	public int arcColor;
	public int tickColor;
	public int backgroundColor;             // Color of the background
	public int secondaryColor;
	public int timeTextColor;
	public Paint ringPaint;                // Paint for the rim
	public Paint handlePaint;                            // Paint for the handle
	public Paint tickPaint;
	public Paint arcPaint;
	public Paint backgroundPaint;          // Paint for the background
	public Paint accentPaint;
	public Paint timeTextPaint;                        // Paint for the time text
	public Paint inactiveHandlePaint;

	/**
	 * True while the endAngle handle is grabbed, false while the startAngle handle is. It picks
	 * both which time onDraw reports and which handle is drawn on top.
	 */
	public boolean startSelected;

	public CircleAlarmTimerView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		Log.d("CircleTimerView", "initialize");

		// Convert default dimensions from dp to pixels
		edgeMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
		labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
		tickWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getContext().getResources().getDisplayMetrics());
		handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
		trackWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
		timeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getContext().getResources().getDisplayMetrics());
		timeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getContext().getResources().getDisplayMetrics());

		// Set default colors.
		ringColor = 0xfff0f2f3;
		handleColor = 0xffffffff;
		arcColor = 0xff5586b1;
		tickColor = 0xfff0f2f3;
		backgroundColor = 0xffeaeaea;
		secondaryColor = 0xfff2b375;
		timeTextColor = 0x99f0f9ff;

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactiveHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Set up the paint for the outside ring
		ringPaint.setColor(ringColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(trackWidth);

		// Set up the paint for the dragger
		handlePaint.setColor(handleColor);
		handlePaint.setAntiAlias(true);
		handlePaint.setStyle(Paint.Style.FILL);

		arcPaint.setColor(arcColor);
		// The track is wider than a handle's diameter, so the handles sit inside the coloured
		// band.
		arcPaint.setStrokeWidth(8f + (2 * handleRadius));
		arcPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setColor(tickColor);
		tickPaint.setStrokeWidth(tickWidth);

		// Set up the paint for the background circle
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setTextSize(labelTextSize);
		backgroundPaint.setTextAlign(Paint.Align.CENTER);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(8f + (2 * handleRadius));
		accentPaint.setColor(secondaryColor);

		timeTextPaint.setColor(timeTextColor);
		timeTextPaint.setTextSize(timeTextSize);
		timeTextPaint.setTextAlign(Paint.Align.CENTER);
		inactiveHandlePaint.setColor(Color.WHITE);

	}

	@Override
	public void onDraw(Canvas canvas) {
		// Draw the background and rim of clock
		canvas.save();
		canvas.drawCircle(centerX, centerY, radius - trackWidth / 2f -edgeMargin, backgroundPaint);
		canvas.save();
		// drawArc measures 0° at 3 o'clock, but the angles here start at 12, so the canvas is
		// turned back a quarter turn.
		canvas.rotate(-90, centerX, centerY);

		RectF rectF = new RectF(centerX - radius + trackWidth / 2f + edgeMargin, centerY - radius + trackWidth / 2f + edgeMargin,
				radius - trackWidth / 2f - edgeMargin + centerX, radius - trackWidth / 2f - edgeMargin + centerY);
		// When endAngle is past startAngle, the clockwise sweep wraps through 12 o'clock. Example:
		// end 300°, start 60° gives a sweep of 360 - 300 + 60 = 120°.
		if(endAngle > startAngle){
			canvas.drawArc(rectF, (float) Math.toDegrees(endAngle), (float) Math.toDegrees(2 * Math.PI) - (float) Math.toDegrees(endAngle)+(float) Math.toDegrees(startAngle)  , false, arcPaint);
		}else {
			canvas.drawArc(rectF, (float) Math.toDegrees(endAngle), (float) Math.toDegrees(startAngle)-(float) Math.toDegrees(endAngle), false, arcPaint);
		}
		canvas.restore();
		canvas.save();
		canvas.rotate((float)Math.toDegrees(startAngle), centerX, centerY);
		// A near-zero-radius circle stroked with the wide arc paint draws a round dot the width of
		// the track. This rounds off both ends of the arc.
		canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, 0.01f, arcPaint);
		canvas.restore();
		canvas.save();
		canvas.rotate((float)Math.toDegrees(endAngle), centerX, centerY);
		canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, 0.01f, arcPaint);
		canvas.restore();
		canvas.save();

		// The startAngle handle always uses handlePaint and the endAngle handle always uses
		// inactiveHandlePaint. Only the order changes, so the grabbed handle is drawn last and
		// covers the other where they overlap.
		if(startSelected){
			canvas.rotate((float)Math.toDegrees(startAngle), centerX, centerY);
			canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, handleRadius, handlePaint);
			canvas.restore();
			canvas.save();
			canvas.rotate((float)Math.toDegrees(endAngle), centerX, centerY);
			canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, handleRadius, inactiveHandlePaint);
		}else {
			canvas.rotate((float)Math.toDegrees(endAngle), centerX, centerY);
			canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, handleRadius, inactiveHandlePaint);
			canvas.restore();
			canvas.save();
			canvas.rotate((float)Math.toDegrees(startAngle), centerX, centerY);
			canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + trackWidth / 2f + edgeMargin, handleRadius, handlePaint);
		}


		canvas.restore();

			canvas.save();


		// Example: currentTime 1125 gives hour 7 and minute (1125 - 1050) * 10 / 25 = 30, that is
		// "07:30".
		int hour = currentTime / 150;
		int minute = (currentTime - hour * 150) * 10 / 25;
		String startStr = null;
		if(onTimeChangedListener != null){
			// Pass the time of the dragged handle on to the sleep screen
			if(startSelected){

				startStr = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
				Log.d("CircleTimerView", "&&&&startStr=========>" + startStr);
				// The listener must be a SleepActivity.TimerListener; any other implementation
				// makes this cast throw.
				SleepActivity activity = ((SleepActivity.TimerListener) onTimeChangedListener).activity;
				Log.d("", "*start=====>" + startStr + " / getAMPMTimeStr====>" + SleepActivity.toDisplayTime(activity, startStr));
				String startTime = SleepActivity.toDisplayTime(activity, startStr);
				// Labels and the duration only change on whole five-minute steps, so values in
				// between are ignored.
				if (SleepActivity.toTimeNumber(activity, startStr) % 5 == 0) {
					activity.t1.setText(startTime);
					activity.startTime = startTime;
					activity.t3.setText(SleepTimeCalculator.formatDuration(startTime, activity.endTime));
				}
			}else {
				String endStr = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
				Log.d("CircleTimerView", "&&&&&endStrt=========>" + endStr);
				SleepActivity activity = ((SleepActivity.TimerListener) onTimeChangedListener).activity;
				Log.d("", "*end=====>" + endStr + " / firstEnd====>" + activity.firstEnd);
				// The first end-time report after firstEnd is set is skipped, and the flag is
				// cleared on every pass.
				if (!activity.firstEnd) {
					String endTime = SleepActivity.toDisplayTime(activity, endStr);
					if (SleepActivity.toTimeNumber(activity, endStr) % 5 == 0) {
						activity.t2.setText(endTime);
						activity.endTime = endTime;
						activity.t3.setText(SleepTimeCalculator.formatDuration(activity.startTime, endTime));
					}
				}
				activity.firstEnd = false;
			}
		}

		canvas.restore();
		canvas.save();

		canvas.restore();
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Grab the handle under the finger
			case MotionEvent.ACTION_DOWN:
				Log.d("", "ACTION_DOWN!!");
				// Handle centres lie on the track circle. x uses sin and y subtracts cos because
				// the angle is measured clockwise from the top.
				float dx = event.getX() - (centerX + (float) (Math.sin(startAngle) * (radius - trackWidth / 2f - edgeMargin)));
				float dy = event.getY() - (centerY - (float) (Math.cos(startAngle) * (radius - trackWidth / 2f - edgeMargin)));
				float dist = (float) Math.sqrt(dx * dx + dy * dy);
				boolean mInCircleButton = dist < handleRadius;              // Whether this is clicked
				// The startAngle handle is tested first, so where both handles overlap it wins the
				// touch.
				if (mInCircleButton && isEnabled()) {
					isDraggingStart = true;
					startSelected = false;
					previousAngle = angleOf(event.getX(), event.getY());
					Log.d("CircleTimerView", "[" + previousAngle + "] " + "In circle button - mInCircleButton   XX[" + event.getX() + "] YY[" + event.getY() + "]");
				}else {
					float dx1 = event.getX() - (centerX + (float) (Math.sin(endAngle) * (radius - trackWidth / 2f - edgeMargin)));
					float dy1 = event.getY() - (centerY - (float) (Math.cos(endAngle) * (radius - trackWidth / 2f - edgeMargin)));
					float dist1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
					boolean mInCircleButton1 = dist1 < handleRadius;              // Whether this is clicked
					if(mInCircleButton1 && isEnabled()){
						isDraggingEnd = true;
						startSelected = true;
						previousAngle = angleOf(event.getX(), event.getY());
						Log.d("CircleTimerView", "[" + previousAngle + "] " + "In circle button - mInCircleButton1 !!!!! XX[" + event.getX() + "] YY[" + event.getY() + "]");
					}
				}
				break;

			// Rotate the handle, redraw and process the new time
			case MotionEvent.ACTION_MOVE: //在移动时候的操作
				Log.d("", "ACTION_MOVE!!");
				// The angle of the event relative to the centre of the clock
				if (isDraggingStart && isEnabled()) {
					float eventAngle = angleOf(event.getX(), event.getY());
					// Crossing 12 o'clock makes the raw angle jump by about 2PI. Shifting
					// previousAngle by a full turn keeps the step small. Example: 6.2 to 0.1
					// becomes a step of about +0.18 instead of -6.1.
					if (previousAngle > 3f * Math.PI / 2 && eventAngle < Math.PI / 2) {
						// Dragged past midnight going clockwise
						previousAngle -= 2 * Math.PI;
					}else if (previousAngle < Math.PI / 2 && eventAngle > 3f * Math.PI / 2) {
						// Dragged past midnight going anti-clockwise
						previousAngle += 2 * Math.PI;
					}
					startAngle += eventAngle - previousAngle;
					previousAngle = eventAngle;
					// Ensure we stay within one turn
					if (startAngle > 2 * Math.PI) {
						startAngle -= (float) (2 * Math.PI);
					}
					if (startAngle < 0f) {
						startAngle += (float) (2 * Math.PI);
					}
					// Example: an angle of PI gives PI * 3600 / (2PI) = 1800 units, that is 12:00.
					currentTime = (int) (startAngle * (60 / (2 * Math.PI)) * 60);          // Update currentTime
					Log.d("", "@#@mInCircleButton_mCurrentRadian====>" + startAngle + " / mPreRadian==>" + previousAngle);
					invalidate();
				}else if(isDraggingEnd && isEnabled()){
					float eventAngle = angleOf(event.getX(), event.getY());
					if (previousAngle > 3f * Math.PI / 2 && eventAngle < Math.PI / 2) {
						// Dragged past midnight going clockwise
						previousAngle -= 2 * Math.PI;
					}else if (previousAngle < Math.PI / 2 && eventAngle > 3f * Math.PI / 2) {
						// Dragged past midnight going anti-clockwise
						previousAngle += 2 * Math.PI;
					}
					endAngle += eventAngle - previousAngle;
					previousAngle = eventAngle;
					// Ensure we stay within one turn
					if (endAngle > 2 * Math.PI) {
						endAngle -= (float) (2 * Math.PI);
					}
					if (endAngle < 0f) {
						endAngle += (float) (2 * Math.PI);
					}
					currentTime = (int) (endAngle * (60 / (2 * Math.PI)) * 60);          // Update currentTime
					Log.d("", "@@@mInCircleButton_mCurrentRadian1====>" + endAngle + " / mPreRadian==>" + previousAngle);
					invalidate();
				}
				break;

			// Release the dragged handle
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Log.d("", "ACTION_UP!!");
				if (isDraggingStart) {
					isDraggingStart = false;
				}else if(isDraggingEnd){
					isDraggingEnd = false;
				}
				break;
			default:
				break;
		}
		// Every event is consumed so that MOVE and UP keep arriving after DOWN.
		return true;
	}

	/**
	 * Expects "H:MM" or "HH:MM"; a string without ':' makes substring throw. Example: "07:30"
	 * gives 7 * 150 + 30 * 2.5 = 1125.
	 */
	public final float parseTime(String time) {
		float f_hour = Float.valueOf(time.substring(0, time.indexOf(":")));
		float f_min = Float.valueOf(time.substring(time.indexOf(":") + 1));
		return f_hour * 150f + f_min * 25f / 10f;
	}

	/**
	 * Returns an angle in [0, 2PI], measured clockwise from 12 o'clock around the view centre.
	 */
	public final float angleOf(float x, float y) {
		// Angle relative to 12 o'clock, where East is positive
		float ret = (float) Math.atan((x - centerX) / (centerY - y));
		// For us, atan() ranges from +PI/2 (N/E border) to 0 (East) to -PI/2
		// (S/E border)
		// Adjust so that the range is 0 to 2PI (N/W border)
		if ((x >= centerX && y > centerY) || (x < centerX && y > centerY)) {
			// East or South - add PI
			ret += Math.PI;
		} else if (x < centerX && y <= centerY) {
			// West - Add 2.PI
			ret += 2 * Math.PI;
		}
		return ret;
	}

	/**
	 * The startTime argument sets endAngle and currentTime, and the endTime argument sets
	 * startAngle. This matches onDraw, where dragging the startAngle handle reports the end time.
	 */
	public void setTimes(String startTime, String endTime){
		currentTime = (int) parseTime(startTime);
		endAngle = (float) ((parseTime(startTime) / 60f) / (60f / (2 * Math.PI)));
		startAngle = (float) ((parseTime(endTime) / 60f) / (60f / (2 * Math.PI)));

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d("CircleTimerView", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		centerX = width / 2;
		centerY = height / 2;
		// Calculate the radius from the available width and the margins
		radius = edgeMargin + trackWidth >= handleRadius ? width / 2 - (trackWidth / 2f) : width / 2 - (handleRadius - edgeMargin - (trackWidth / 2f));
		setMeasuredDimension(width, height);
	}
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable("instance_status"));
			// Only startAngle survives a restore. currentTime is rebuilt from it, and endAngle
			// keeps whatever value it already had.
			startAngle = bundle.getFloat("status_radian");
			currentTime = (int) (startAngle * (60 / (2 * Math.PI)) * 60);
			Log.d("CircleTimerView", "onRestoreInstanceState mCurrentTime======>" + currentTime);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("instance_status", super.onSaveInstanceState());
		bundle.putFloat("status_radian", startAngle);
		return bundle;
	}
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * The classes that wish to be notified when the time is changed should
	 * implement this interface.
	 */
	public interface OnTimeChangedListener {
	}

	/**
	 * Set the handler that will be notified when the time is updated
	 */
	public void setOnTimeChangedListener(OnTimeChangedListener listener) {
		// Null is ignored, so a listener once set cannot be cleared through this method.
		if (listener != null) {
			onTimeChangedListener = listener;
		}
	}


	/***
	 * 设置不同皮肤
	 */
	public void setSkinColor(int colorType) {

		// Only the arc colour changes. Types 4 and 16 share a colour, and unknown types leave the
		// current colour in place.
		switch (colorType) {

			case 0:
				arcPaint.setColor(0xff5586b1);
				break;
			case 1:
				arcPaint.setColor(0xff789395);
				break;
			case 2:
				arcPaint.setColor(0xff7fb3bc);
				break;
			case 3:
				arcPaint.setColor(0xff3a3845);
				break;
			case 4:
			case 16:
				arcPaint.setColor(0xffe699ab);
				break;
			case 5:
				arcPaint.setColor(0xff4e944f);
				break;
			case 6:
				arcPaint.setColor(0xffa69c95);
				break;
			case 7:
				arcPaint.setColor(0xffc997b5);
				break;
			case 8:
				arcPaint.setColor(0xff7eb3bb);
				break;
			case 9:
				arcPaint.setColor(0xff6d9886);
				break;
			case 10:
				arcPaint.setColor(0xff383838);
				break;
			case 11:
				arcPaint.setColor(0xff6e85b7);
				break;
			case 12:
				arcPaint.setColor(0xff00abb3);
				break;
			case 13:
				arcPaint.setColor(0xffb270a2);
				break;
			case 14:
				arcPaint.setColor(0xff7a4495);
				break;
			case 15:
				arcPaint.setColor(0xffc69749);
				break;

		}
	}

	public void setStartBtn(boolean isStart){
		startSelected = isStart;
	}

}
