/*
 * Binds the invest home layout's views to two variables, an InvestFragment and a NewbeeVerify, and
 * keeps their visibility, text and click handlers in step with them. The constructor maps 29 views
 * from the inflated tree into fields, then invalidateAll schedules a first binding pass. Setters
 * and observable callbacks only OR bits into the shared dirtyFlags word under the object lock and
 * request a rebind. executeBindings later takes and clears that word and applies only the view
 * updates whose bits are set. Five observables held by the fragment are watched through
 * registration slots 0 to 4, and they are re-registered each time the fragment is rebound.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.RecyclerBanner;
import com.pelviria.android.v2.view.textview.MarqueeTextView;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.api.product.ListHomeProductRequest;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.home.findmore.AboutPelviriaView;
import com.pelviria.android.v3.fragment.licai.home.findmore.NoticeView;
import com.pelviria.android.v3.fragment.licai.home.findmore.UnderStandPelviriaView;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.android.view.PelviriaTextViewDrawable;

public class HomeItemInvestFramentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    public final RecyclerBanner bannerView;
    @NonNull
    public final RelativeLayout dcbLayout;
    @NonNull
    public final RelativeLayout dcbLayout2;
    @NonNull
    public final RecyclerView dcbListLayout;
    @NonNull
    public final ImageView dcbNewerGuideImage;
    @NonNull
    public final LinearLayout registerGuideLayout;
    @NonNull
    public final RelativeLayout newbeeLayout;
    @NonNull
    public final ConstraintLayout dcbTitleLayout;
    @NonNull
    public final ConstraintLayout dcbTitleLayout2;
    @NonNull
    public final LinearLayout newuserContent;
    @NonNull
    public final ImageView newusertitleImg;
    @NonNull
    public final LinearLayout newbeeTitleLayout;
    @NonNull
    public final TextView newusertitleImgDetail;
    @NonNull
    public final MarqueeTextView advanceMarquee;
    @NonNull
    public final NoticeView noticeView;
    @NonNull
    public final EditText pushToken;
    @NonNull
    public final RecyclerView recommendedList;
    @NonNull
    public final RecyclerView subBannerList;
    @NonNull
    public final PelviriaNestedScrollView scrollView;
    @NonNull
    public final TextSwitcher transactionDynamicsSwitcher;
    @NonNull
    public final TextView arrowText;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final AboutPelviriaView aboutPelviriaView;
    @NonNull
    public final UnderStandPelviriaView understandPelviriaView;
    @NonNull
    public final PelviriaTextView pelviriaTextView17;
    @NonNull
    public final PelviriaTextView pelviriaTextView172;
    /**
     * Both listeners are created lazily in executeBindings and then reused across passes; setValue
     * only swaps the fragment they forward clicks to.
     */
    private HomeItemInvestFramentBinding.HomeTabClickListener homeTabClickListener;
    private HomeItemInvestFramentBinding.RiskAgreementClickListener riskAgreementClickListener;
    @NonNull
    private final LinearLayout bannerLayout;
    @NonNull
    private final PelviriaTextView recordsLink;
    @NonNull
    private final PelviriaTextViewDrawable bottomTextView;
    @Nullable
    private ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify newbeeVerify;
    @Nullable
    private InvestFragment fragment;
    /**
     * Bit 128 (set by invalidateAll) requests a full refresh. Every write happens inside
     * synchronized(this), so setters on other threads and the binding pass never lose each other's
     * bits.
     */
    private long dirtyFlags;

    public HomeItemInvestFramentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable registration slots, matching cases 0 to 4 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5);
        // Starts fully dirty, but invalidateAll below narrows the word to 128, which every mask in
        // executeBindings already includes.
        this.dirtyFlags = -1L;
        // 29 views in total. Indices 0 to 9 are the views whose properties are bound, and 10 to 28
        // are looked up by resource id through VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_IDS);
        this.bannerView = (RecyclerBanner)bindings[10];
        this.dcbLayout = (RelativeLayout)bindings[24];
        this.dcbLayout2 = (RelativeLayout)bindings[20];
        this.dcbListLayout = (RecyclerView)bindings[27];
        this.dcbNewerGuideImage = (ImageView)bindings[15];
        this.registerGuideLayout = (LinearLayout)bindings[3];
        // Bound views carry a binding tag from the layout. Clearing it once the view is captured
        // leaves the tag free for other use.
        this.registerGuideLayout.setTag((Object)null);
        this.newbeeLayout = (RelativeLayout)bindings[4];
        this.newbeeLayout.setTag((Object)null);
        this.dcbTitleLayout = (ConstraintLayout)bindings[25];
        this.dcbTitleLayout2 = (ConstraintLayout)bindings[21];
        this.bannerLayout = (LinearLayout)bindings[2];
        this.bannerLayout.setTag((Object)null);
        this.recordsLink = (PelviriaTextView)bindings[6];
        this.recordsLink.setTag((Object)null);
        this.bottomTextView = (PelviriaTextViewDrawable)bindings[9];
        this.bottomTextView.setTag((Object)null);
        this.newuserContent = (LinearLayout)bindings[19];
        this.newusertitleImg = (ImageView)bindings[16];
        this.newbeeTitleLayout = (LinearLayout)bindings[5];
        this.newbeeTitleLayout.setTag((Object)null);
        this.newusertitleImgDetail = (TextView)bindings[17];
        this.advanceMarquee = (MarqueeTextView)bindings[1];
        this.advanceMarquee.setTag((Object)null);
        this.noticeView = (NoticeView)bindings[14];
        this.pushToken = (EditText)bindings[28];
        this.recommendedList = (RecyclerView)bindings[23];
        this.subBannerList = (RecyclerView)bindings[13];
        this.scrollView = (PelviriaNestedScrollView)bindings[0];
        this.scrollView.setTag((Object)null);
        this.transactionDynamicsSwitcher = (TextSwitcher)bindings[11];
        this.arrowText = (TextView)bindings[18];
        this.marqueeText = (MarqueeTextView)bindings[12];
        this.aboutPelviriaView = (AboutPelviriaView)bindings[8];
        this.aboutPelviriaView.setTag((Object)null);
        this.understandPelviriaView = (UnderStandPelviriaView)bindings[7];
        this.understandPelviriaView.setTag((Object)null);
        this.pelviriaTextView17 = (PelviriaTextView)bindings[26];
        this.pelviriaTextView172 = (PelviriaTextView)bindings[22];
        // Attaches this binding to the root view so the view can later be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Because every mask tested in executeBindings contains 128, this single bit makes one
            // pass refresh every bound view.
            this.dirtyFlags = 128L;
        }

        // Schedules executeBindings for a later frame instead of running it inline, so several
        // setter calls in a row collapse into one pass.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * The ids come from the generated variable-id class. Returning false tells the caller this
     * layout has no such variable. A value of the wrong type fails at the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.setNewbeeVerify((ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify)variable);
        } else if (6 == variableId) {
            this.setFragment((InvestFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted. The next pass then treats all three newbee flags as false and hides those
     * views. Only bit 32 is set, so the fragment-driven views are not recomputed.
     */
    public void setNewbeeVerify(@Nullable ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify newbeeVerify) {
        this.newbeeVerify = newbeeVerify;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        // Notifies property-change listeners on this binding itself before the rebind is
        // scheduled.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify getNewbeeVerify() {
        return this.newbeeVerify;
    }

    /**
     * Setting bit 64 makes the next pass re-read all five fragment observables, move their
     * registrations to the new fragment, and rebuild both click handlers.
     */
    public void setFragment(@Nullable InvestFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public InvestFragment getFragment() {
        return this.fragment;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings. Returning
     * true makes the base class schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onBannerVisibleChanged((ObservableBoolean)object, fieldId);
                break;
            case 1:
                changed = this.onAdvanceTextChanged((ObservableField<String>)object, fieldId);
                break;
            case 2:
                changed = this.onBottomTextChanged((ObservableField<String>)object, fieldId);
                break;
            case 3:
                changed = this.onProgressVisibleChanged((ObservableBoolean)object, fieldId);
                break;
            case 4:
                changed = this.onRecordsVisibleChanged((ObservableBoolean)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onBannerVisibleChanged(ObservableBoolean observable, int fieldId) {
        // ObservableBoolean and ObservableField report a set with fieldId 0. Only that whole-value
        // change marks the banner bit; any other field id is ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onAdvanceTextChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onBottomTextChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onProgressVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onRecordsVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
    }

    // Dirty bits 0-4 track the fragment's observables, bit 5 newbeeVerify, bit 6 fragment.
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The word is copied and zeroed under the lock. A change that arrives while views are
            // being updated sets fresh bits and gets its own pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int newbeeLayoutVisibility = 0;
        int advanceMarqueeVisibility = 0;
        HomeItemInvestFramentBinding.HomeTabClickListener homeTabClickListenerValue = null;
        HomeItemInvestFramentBinding.RiskAgreementClickListener riskAgreementClickListenerValue = null;
        int newbeeTitleLayoutVisibility = 0;
        ListHomeProductRequest.ListHomeProductResponse.NewbeeVerify newbeeVerify = this.newbeeVerify;
        int bannerLayoutVisibility = 0;
        InvestFragment fragment = this.fragment;
        int registerGuideLayoutVisibility;
        // 160 = 128 | 32, so this runs on a full refresh or after setNewbeeVerify. With a null
        // newbeeVerify all three flags fall back to false.
        if ((dirtyFlags & 160L) != 0L) {
            boolean newbeeVerifyRegisterGuideVis;
            boolean newbeeVisVal;
            boolean newbeeVerifyNewbeeTitleVisVal;
            if (newbeeVerify != null) {
                newbeeVerifyRegisterGuideVis = newbeeVerify.isRegisterGuideVis();
                newbeeVerifyNewbeeTitleVisVal = newbeeVerify.isNewbeeTitleVis();
                newbeeVisVal = newbeeVerify.isNewbeeVis();
            } else {
                newbeeVisVal = false;
                newbeeVerifyNewbeeTitleVisVal = false;
                newbeeVerifyRegisterGuideVis = false;
            }

            if ((dirtyFlags & 160L) != 0L) {
                if (newbeeVerifyRegisterGuideVis) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }

            if ((dirtyFlags & 160L) != 0L) {
                if (newbeeVerifyNewbeeTitleVisVal) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }

            if ((dirtyFlags & 160L) != 0L) {
                if (newbeeVisVal) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, isRegisterGuideVis() false gives
            // 8, and registerGuideLayout collapses.
            registerGuideLayoutVisibility = newbeeVerifyRegisterGuideVis ? 0 : 8;
            newbeeTitleLayoutVisibility = newbeeVerifyNewbeeTitleVisVal ? 0 : 8;
            newbeeLayoutVisibility = newbeeVisVal ? 0 : 8;
        } else {
            // The value is only read under the same 160 mask, so this default never reaches the
            // view.
            registerGuideLayoutVisibility = 0;
        }

        String fragmentAdvanceText;
        int understandPelviriaVisibility;
        int aboutPelviriaVisibility;
        String fragmentBottomText;
        // 223 = 128 | 64 | 16 | 8 | 4 | 2 | 1, which covers any fragment-related bit. For example,
        // an advance-text change sets only bit 2. 2 & 193 is 0, so the banner step is skipped,
        // while 2 & 194 is nonzero, so only the advance text is re-read.
        if ((dirtyFlags & 223L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                ObservableBoolean fragmentBannerVisible;
                if (fragment != null) {
                    fragmentBannerVisible = fragment.isBannerShow;
                } else {
                    fragmentBannerVisible = null;
                }

                // Re-registering slot 0 with whatever observable the current fragment holds drops
                // the observer from the previous one. A null here just clears the slot.
                this.updateRegistration(0, fragmentBannerVisible);
                boolean bannerVisible;
                if (fragmentBannerVisible != null) {
                    bannerVisible = fragmentBannerVisible.get();
                } else {
                    bannerVisible = false;
                }

                if ((dirtyFlags & 193L) != 0L) {
                    if (bannerVisible) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }

                bannerLayoutVisibility = bannerVisible ? 0 : 8;
            }

            // 192 = 128 | 64. With a null fragment both values stay null, and the views below
            // receive a null click listener, which removes click handling.
            if ((dirtyFlags & 192L) != 0L && fragment != null) {
                if (this.homeTabClickListener == null) {
                    this.homeTabClickListener = new HomeItemInvestFramentBinding.HomeTabClickListener();
                }

                // setValue returns the listener itself here because the fragment is known to be
                // non-null.
                homeTabClickListenerValue = this.homeTabClickListener.setValue(fragment);
                if (this.riskAgreementClickListener == null) {
                    this.riskAgreementClickListener = new HomeItemInvestFramentBinding.RiskAgreementClickListener();
                }

                riskAgreementClickListenerValue = this.riskAgreementClickListener.setValue(fragment);
            }

            if ((dirtyFlags & 194L) != 0L) {
                ObservableField<String> fragmentAdvanceTextField;
                if (fragment != null) {
                    fragmentAdvanceTextField = fragment.advanceText;
                } else {
                    fragmentAdvanceTextField = null;
                }

                this.updateRegistration(1, fragmentAdvanceTextField);
                if (fragmentAdvanceTextField != null) {
                    fragmentAdvanceText = fragmentAdvanceTextField.get();
                } else {
                    fragmentAdvanceText = null;
                }

                // TextUtils.isEmpty is true for both null and an empty string. Either case hides
                // advanceMarquee and also sets its text to null or empty.
                boolean advanceTextTextIsEmpty = TextUtils.isEmpty(fragmentAdvanceText);
                if ((dirtyFlags & 194L) != 0L) {
                    if (advanceTextTextIsEmpty) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                advanceMarqueeVisibility = advanceTextTextIsEmpty ? 8 : 0;
            } else {
                fragmentAdvanceText = null;
            }

            if ((dirtyFlags & 196L) != 0L) {
                ObservableField<String> fragmentBottomTextField;
                if (fragment != null) {
                    fragmentBottomTextField = fragment.bottomText;
                } else {
                    fragmentBottomTextField = null;
                }

                this.updateRegistration(2, fragmentBottomTextField);
                if (fragmentBottomTextField != null) {
                    fragmentBottomText = fragmentBottomTextField.get();
                } else {
                    fragmentBottomText = null;
                }
            } else {
                // This null is never applied, because the setText call below is guarded by the
                // same 196 mask.
                fragmentBottomText = null;
            }

            // 200 = 128 | 64 | 8. progressVisible drives understandPelviriaView, not a progress view.
            if ((dirtyFlags & 200L) != 0L) {
                ObservableBoolean fragmentProgressVisible;
                if (fragment != null) {
                    fragmentProgressVisible = fragment.isProgressShow;
                } else {
                    fragmentProgressVisible = null;
                }

                this.updateRegistration(3, fragmentProgressVisible);
                boolean progressVisible;
                if (fragmentProgressVisible != null) {
                    progressVisible = fragmentProgressVisible.get();
                } else {
                    progressVisible = false;
                }

                if ((dirtyFlags & 200L) != 0L) {
                    if (progressVisible) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                // A null fragment or null observable counts as false, so understandPelviriaView is
                // hidden.
                understandPelviriaVisibility = progressVisible ? 0 : 8;
            } else {
                understandPelviriaVisibility = 0;
            }

            // 208 = 128 | 64 | 16. recordsVisible drives aboutPelviriaView.
            if ((dirtyFlags & 208L) != 0L) {
                ObservableBoolean fragmentRecordsVisible;
                if (fragment != null) {
                    fragmentRecordsVisible = fragment.isRecordsShow;
                } else {
                    fragmentRecordsVisible = null;
                }

                this.updateRegistration(4, fragmentRecordsVisible);
                boolean recordsVisible;
                if (fragmentRecordsVisible != null) {
                    recordsVisible = fragmentRecordsVisible.get();
                } else {
                    recordsVisible = false;
                }

                // As with the other flags, a missing fragment or observable hides
                // aboutPelviriaView.
                aboutPelviriaVisibility = recordsVisible ? 0 : 8;
                if ((dirtyFlags & 208L) != 0L) {
                    if (recordsVisible) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
            } else {
                aboutPelviriaVisibility = 0;
            }
        } else {
            // Every mask used below is a subset of 223, so none of these defaults is written to a
            // view when this branch runs.
            bannerLayoutVisibility = 0;
            aboutPelviriaVisibility = 0;
            understandPelviriaVisibility = 0;
            fragmentBottomText = null;
            riskAgreementClickListenerValue = null;
            homeTabClickListenerValue = null;
            fragmentAdvanceText = null;
        }

        // Each view is only touched when one of its input bits is set, so a single observable
        // change updates just its own view.
        if ((dirtyFlags & 160L) != 0L) {
            this.registerGuideLayout.setVisibility(registerGuideLayoutVisibility);
            this.newbeeLayout.setVisibility(newbeeLayoutVisibility);
            this.newbeeTitleLayout.setVisibility(newbeeTitleLayoutVisibility);
        }

        if ((dirtyFlags & 193L) != 0L) {
            this.bannerLayout.setVisibility(bannerLayoutVisibility);
        }

        if ((dirtyFlags & 192L) != 0L) {
            // recordsLink forwards clicks to onHomeTabClick, and bottomTextView forwards clicks to
            // onRiskAgreementClick.
            this.recordsLink.setOnClickListener(homeTabClickListenerValue);
            this.bottomTextView.setOnClickListener(riskAgreementClickListenerValue);
        }

        if ((dirtyFlags & 196L) != 0L) {
            TextViewBindingAdapter.setText(this.bottomTextView, fragmentBottomText);
        }

        if ((dirtyFlags & 194L) != 0L) {
            TextViewBindingAdapter.setText(this.advanceMarquee, fragmentAdvanceText);
            this.advanceMarquee.setVisibility(advanceMarqueeVisibility);
        }

        if ((dirtyFlags & 208L) != 0L) {
            this.aboutPelviriaView.setVisibility(aboutPelviriaVisibility);
        }

        if ((dirtyFlags & 200L) != 0L) {
            this.understandPelviriaView.setVisibility(understandPelviriaVisibility);
        }
    }

    @NonNull
    public static HomeItemInvestFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil.inflate builds the binding registered for this layout resource, so the
        // cast holds for R.layout.home_item_invest_frament.
        return (HomeItemInvestFramentBinding)DataBindingUtil.inflate(inflater, R.layout.home_item_invest_frament, root, attachToRoot, component);
    }

    @NonNull
    public static HomeItemInvestFramentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, so the root's layout params from XML are not
        // applied until the caller adds the view to a parent.
        return bind(inflater.inflate(R.layout.home_item_invest_frament, (ViewGroup)null, false), component);
    }

    @NonNull
    public static HomeItemInvestFramentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeItemInvestFramentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The data binding build writes this tag on the layout's root. A view from another layout,
        // or an untagged one, throws a RuntimeException instead of being bound.
        if (!"layout/home_item_invest_frament_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HomeItemInvestFramentBinding(component, view);
        }
    }

    static {
        // Maps resource ids of views that have no bound properties to their slot in the bindings
        // array used by the constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bannerView, 10);
        VIEW_IDS.put(R.id.ts_transaction_dynamics, 11);
        VIEW_IDS.put(R.id.tvMarquee, 12);
        VIEW_IDS.put(R.id.rcv_sub_banner, 13);
        VIEW_IDS.put(R.id.noticeView, 14);
        VIEW_IDS.put(R.id.dcb_newer_guide_image, 15);
        VIEW_IDS.put(R.id.newusertitle_img, 16);
        VIEW_IDS.put(R.id.newusertitle_img_detail, 17);
        VIEW_IDS.put(R.id.tv_arrow, 18);
        VIEW_IDS.put(R.id.newuser_content, 19);
        VIEW_IDS.put(R.id.dcb_layout2, 20);
        VIEW_IDS.put(R.id.dcb_title_layout2, 21);
        VIEW_IDS.put(R.id.pelviriaTextView172, 22);
        VIEW_IDS.put(R.id.rcvRecommended, 23);
        VIEW_IDS.put(R.id.dcb_layout, 24);
        VIEW_IDS.put(R.id.dcb_title_layout, 25);
        VIEW_IDS.put(R.id.pelviriaTextView17, 26);
        VIEW_IDS.put(R.id.dcb_list_layout, 27);
        VIEW_IDS.put(R.id.pushToken, 28);
    }

    public static class RiskAgreementClickListener implements View.OnClickListener {
        private InvestFragment fragment;

        public HomeItemInvestFramentBinding.RiskAgreementClickListener setValue(InvestFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        /**
         * Only handed to a view after setValue was given a non-null fragment, which is what makes
         * this call reach an InvestFragment.
         */
        public void onClick(View view) {
            this.fragment.onRiskAgreementClick(view);
        }
    }

    public static class HomeTabClickListener implements View.OnClickListener {
        private InvestFragment fragment;

        public HomeItemInvestFramentBinding.HomeTabClickListener setValue(InvestFragment value) {
            this.fragment = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.fragment.onHomeTabClick(view);
        }
    }
}
