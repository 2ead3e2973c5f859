/*
 * Packages four collaborators and a task type, so one Runnable class can defer any of three static
 * routines on be.a_2 to whatever runs it; run picks the routine from the task type and passes all
 * four references unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.applovin.impl.be;
import com.applovin.impl.mc;
import com.applovin.impl.td;

public final class MediationRunnable implements Runnable {

  @NonNull
  public final be.a_2 mHolder;

  @NonNull
  public final be mAdapter;

  @NonNull
  public final mc mProcessor;

  @NonNull
  public final td mResult;

  public final int mTaskType;

  public MediationRunnable(@NonNull final be.a_2 owner,
      @NonNull final be adapter,
      @NonNull final mc processor,
      @NonNull final td tfRegOpt,
      final int taskType) {
    mTaskType = taskType;
    mHolder = owner;
    mAdapter = adapter;
    mProcessor = processor;
    mResult = tfRegOpt;
  }

  @Override
  public final void run() {
    switch(mTaskType) {
      case 0: {
        be.a_2.o00h0Os0000OoO(mHolder,mAdapter,mProcessor,mResult);
        break;
      }
      case 1: {
        be.a_2.V000O0b000GO0o(mHolder,mAdapter,mProcessor,mResult);
        break;
      }
      // Any task type other than 0 or 1, for example 2, runs this routine.
      default: {
        be.a_2.d000O0000jc0o0(mHolder,mAdapter,mProcessor,mResult);
        break;
      }
    }
  }

}
