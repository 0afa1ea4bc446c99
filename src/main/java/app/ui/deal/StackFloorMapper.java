/*
 * Turns a floor container into StackFloor view data. Each floor gets its name, the sum of its
 * spaces' available area and one StackSpace per space. Every StackSpace gets an equal percentage
 * share of the floor and a drawable chosen by how many years ahead its lease expires. The current
 * year is read once when the mapper is built, and yearDrawables must stay consistent with the year
 * helpers below.
 */
package app.ui.deal;

import android.text.TextUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StackFloor;
import com.taltator.vtsandroid.model.StackSpace;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class StackFloorMapper {
  /**
   * Index 0 is used when there is no expiration or it lies in the past; index 1 + k is used for
   * expiry k years after the current year, with k from 0 to 9. toYearIndex clamps to that range,
   * so the array's length sets the horizon.
   */
  public static final int[] yearDrawables =
      {R.drawable.rect_rounded_green, R.drawable.rect_rounded_stack_year_0, R.drawable.rect_rounded_stack_year_1,
          R.drawable.rect_rounded_stack_year_2,
          R.drawable.rect_rounded_stack_year_3, R.drawable.rect_rounded_stack_year_4, R.drawable.rect_rounded_stack_year_5,
          R.drawable.rect_rounded_stack_year_6,
          R.drawable.rect_rounded_stack_year_7, R.drawable.rect_rounded_stack_year_7, R.drawable.rect_rounded_stack_year_7};
  private int currentYear = Calendar.getInstance().get(Calendar.YEAR);

  @Inject
  public StackFloorMapper() {
  }

  public List<StackFloor> toStackFloors(FloorContainer floorContainer) {
    List<StackFloor> stackFloors = new ArrayList<>();
    for(Floor floor : floorContainer.getFloors()) {
      StackFloor.Builder builder = StackFloor.builder();
      builder.floor(floor);
      builder.floorTitle(floor.getName());
      builder.padding(0.0f);
      builder.floorTotalArea(sumAvailableArea(floor));
      builder.stackSpaceList(toStackSpaces(floor.getSpaces()));
      stackFloors.add(builder.build());
    }
    return stackFloors;
  }

  private List<StackSpace> toStackSpaces(List<Space> spaces) {
    List<StackSpace> stackSpaces = new ArrayList<>();
    if(spaces != null) {
      int numberOfSpacesOnFloor = spaces.size();
      for(Space space : spaces) {
        StackSpace.Builder spaceBuilder = StackSpace.builder();
        spaceBuilder.space(space);
        // Every space gets the same share, so on a floor with 4 spaces each gets 25%.
        spaceBuilder.percentTotalArea(percentOf(numberOfSpacesOnFloor));

        // Holds the clamped expiration year or null; the same value feeds leaseExpirationYear and
        // the drawable choice.
        Integer expirationYear = getExpirationIndex(space);
        spaceBuilder.leaseExpirationYear(getExpirationIndex(space));

        spaceBuilder.backgroundDrawable(getYearDrawable(expirationYear));

        if(numberOfSpacesOnFloor <= 7) {
          spaceBuilder.title(getSpaceTitle(space));
          spaceBuilder.hasEncumbrances(hasEncumbrances(space));
        } else {
          // keep spaces visible, but don't show space data if more than 7 per floor
          spaceBuilder.title("");
          spaceBuilder.hasEncumbrances(false);
        }

        stackSpaces.add(spaceBuilder.build());
      }
    }
    return stackSpaces;
  }

  private boolean hasEncumbrances(Space space) {
    Integer rightsCount = space.rightsCount();
    return rightsCount != null && rightsCount > 0;
  }

  private String getSpaceTitle(Space space) {
    if(space.isOccupied()) {
      return SpacesViewModel.getTenantCompany(space);
    } else {
      return SpaceViewModel.getSuite(space);
    }
  }

  /**
   * Zero would divide by zero, so it gives 100; toStackSpaces only calls this while looping over
   * at least one space.
   */
  private float percentOf(int totalNumberOfSpaces){
    if(totalNumberOfSpaces==0){
      return 100f;
    }
    float toPercent = 100f;
    return (1f/totalNumberOfSpaces)*toPercent;
  }

  /**
   * A floor with no space list sums to 0, and spaces with no available area are skipped.
   */
  private int sumAvailableArea(Floor floor) {
    int sum = 0;
    if(floor.getSpaces() == null) return sum;
    for(Space space : floor.getSpaces()) {
      if(space.spaceAvailable() != null) {
        Integer spaceArea = space.spaceAvailable();
        if(spaceArea != null) {
          sum += spaceArea;
        }
      }
    }
    return sum;
  }

  private Integer getExpirationIndex(Space space){
    // Expects the date to begin with a four-digit year. A null or empty date gives null; a
    // shorter string or non-digits there make this throw.
    String leaseExpirationString = space.leaseExpirationDate();
    if (!TextUtils.isEmpty(leaseExpirationString)) {
      int spaceExpirationYear = Integer.valueOf(leaseExpirationString.substring(0, 4));
      return toYearIndex(spaceExpirationYear);
    }
    return null;
  }

  /**
   * Returns a year, not an array index. Past years give null, years more than 9 ahead are clamped
   * to the current year + 9, and all others are returned unchanged; for example, 12 years ahead
   * returns the current year + 9.
   */
  private Integer toYearIndex(int year) {
    int offset = year - currentYear;
    if(offset > yearDrawables.length - 2) {
      return currentYear + yearDrawables.length - 2;
    } else if(offset < 0) {
      return null;
    } else {
      return year;
    }
  }

  /**
   * Maps a year from toYearIndex to index 1 + years ahead. Three years ahead picks index 4, the
   * clamped +9 picks index 10 (the last entry), and null picks index 0.
   */
  private int getYearDrawable(Integer yearIndex) {
    if(yearIndex == null) return yearDrawables[0];
    int index = 1+(yearIndex-currentYear);
    return yearDrawables[index];
  }
}
