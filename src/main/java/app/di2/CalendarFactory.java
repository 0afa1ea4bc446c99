/*
 * Dagger factory that returns the Calendar from StackingPlanModule.provideCalendar. It asks the
 * module on every get and caches nothing itself, and a null Calendar throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class CalendarFactory implements Factory<Calendar> {

  private final StackingPlanModule module;

  public CalendarFactory(StackingPlanModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    Calendar calendar = module.provideCalendar();
    Preconditions.checkNotNull(calendar, "Cannot return null from a non-@Nullable @Provides method");
    return calendar;
  }

  public static Factory<Calendar> create(StackingPlanModule module) {
    return new CalendarFactory(module);
  }
}
