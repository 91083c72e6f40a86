/*
 * Pull-to-refresh indicator made of two bars inflated from one layout: a determinate bar that
 * follows how far the user has pulled, and an animated indeterminate bar for the refresh itself.
 * The base class drives it through callbacks. Pull progress fills the determinate bar. Refresh
 * start reveals and starts the animated bar. Refresh finish empties the determinate bar and stops
 * the animated one. Every constructor calls init, so both child views exist before any callback
 * arrives.
 */
package com.pelviria.android.v2.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.melsanor.android.app.fragment.ui.pull.impl.AbsPullProgressBar;
import cn.melsanor.android.app.view.DeterminedPullProgressView;
import cn.melsanor.android.view.Util;

import com.pelviria.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class PelviriaPullProgressBar extends AbsPullProgressBar {
  /**
   * ARGB colours shared by both bars: the determinate bar uses only the last entry, while the
   * animated bar cycles through all three.
   */
  private static final int COLORS[] = {
      0xFF00B650, 0xFF007FFF, 0xFFFA8A00
  };

  public DeterminedPullProgressView determinedProgressView;
  public SmoothProgressBar          indeterminedProgressView;


  public PelviriaPullProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public PelviriaPullProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PelviriaPullProgressBar(Context context) {
    super(context);
    init();
  }

  /**
   * Runs after the super constructor, so getContext and getResources are usable here.
   */
  private void init() {
    inflate(getContext(), R.layout.view_pelviria_pull_progress_bar, this);
    determinedProgressView = (DeterminedPullProgressView)findViewById(R.id.determinedProgressView);

    indeterminedProgressView = (SmoothProgressBar)findViewById(R.id.indeterminedProgressView);

    determinedProgressView.setColor(COLORS[2]);

    indeterminedProgressView.setIndeterminate(true);
    indeterminedProgressView.setSmoothProgressDrawableMirrorMode(true);
    indeterminedProgressView.setSmoothProgressDrawableReversed(true);
    indeterminedProgressView.setSmoothProgressDrawableSeparatorLength(0);
    indeterminedProgressView.setSmoothProgressDrawableSectionsCount(2);
    indeterminedProgressView.setSmoothProgressDrawableStrokeWidth(Util.dpToPx(getResources(), 4));
    indeterminedProgressView.setSmoothProgressDrawableSpeed(2);
    indeterminedProgressView.setSmoothProgressDrawableInterpolator(new DecelerateInterpolator(2));
    indeterminedProgressView.setSmoothProgressDrawableColors(COLORS);

    // Stays hidden while the user is only pulling; onRefreshStart is what makes it visible.
    indeterminedProgressView.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onPullStart() {
  }

  @Override
  public void onPullFinish() {
    determinedProgressView.setProgress(0, true);
  }

  @Override
  public void onPullProgress(float progressed, float total) {
    // Passes a fraction, e.g. 30 pulled of 120 total gives 0.25.
    determinedProgressView.setProgress(progressed / total);
  }

  @Override
  public void onRefreshStart() {
    indeterminedProgressView.progressiveStart();
    indeterminedProgressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRefreshFinish() {
    determinedProgressView.setProgress(0);
    // The animated bar is wound down with progressiveStop; its visibility is not changed here.
    indeterminedProgressView.progressiveStop();
  }
}
