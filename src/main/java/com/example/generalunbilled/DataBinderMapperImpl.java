/*
 * Data-binding mapper for this module's eight layouts. It turns a resource layout id into a local
 * case number, checks that the root view's tag is the exact "layout/<name>_0" string for that
 * layout, and constructs the matching binding class. getLayoutId goes the other way, from tag to
 * layout id, through TagToLayoutIdMap. collectDependencies returns the two library mappers this
 * one depends on. convertBrIdToString names the two binding variable ids.
 */
package com.example.generalunbilled;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.UnbilledLayoutIds;

import databinding.ActivitySingleUnbilledSummaryBinding;
import databinding.ConsumptionRecyclerItemIsRedeemedBinding;
import databinding.ConsumptionRecyclerItemNotRedeemableBinding;
import databinding.ConsumptionRecyclerItemRedeemableBinding;
import databinding.SingleUnbilledAppbarBinding;
import databinding.SingleUnbilledRecyclerItem2Binding;
import databinding.SingleUnbilledRecyclerItem3Binding;
import databinding.SingleUnbilledRecyclerItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * The local case numbers run from 1 to 8. They start at 1 because SparseIntArray.get returns 0
    * for a missing key, and getDataBinder reads 0 as a layout it does not handle.
    */
   private static final int LAYOUT_ACTIVITYSINGLEUNBILLEDSUMMARY = 1;

   private static final int LAYOUT_CONSUMPTIONRECYCLERITEMISREDEEMED = 2;

   private static final int LAYOUT_CONSUMPTIONRECYCLERITEMNOTREDEEMABLE = 3;

   private static final int LAYOUT_CONSUMPTIONRECYCLERITEMREDEEMABLE = 4;

   private static final int LAYOUT_SINGLEUNBILLEDAPPBAR = 5;

   private static final int LAYOUT_SINGLEUNBILLEDRECYCLERITEM = 6;

   private static final int LAYOUT_SINGLEUNBILLEDRECYCLERITEM2 = 7;

   private static final int LAYOUT_SINGLEUNBILLEDRECYCLERITEM3 = 8;

   /**
    * Maps each UnbilledLayoutIds value to a local case number, with capacity 8 for the eight
    * entries below. A new layout needs an entry here, a case in getDataBinder and a tag in
    * TagToLayoutIdMap, or the two lookups disagree.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.ACTIVITY_SINGLE_UNBILLED_SUMMARY, LAYOUT_ACTIVITYSINGLEUNBILLEDSUMMARY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_IS_REDEEMED, LAYOUT_CONSUMPTIONRECYCLERITEMISREDEEMED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_NOT_REDEEMABLE, LAYOUT_CONSUMPTIONRECYCLERITEMNOTREDEEMABLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_REDEEMABLE, LAYOUT_CONSUMPTIONRECYCLERITEMREDEEMABLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.SINGLE_UNBILLED_APPBAR, LAYOUT_SINGLEUNBILLEDAPPBAR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM, LAYOUT_SINGLEUNBILLEDRECYCLERITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM2, LAYOUT_SINGLEUNBILLEDRECYCLERITEM2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM3, LAYOUT_SINGLEUNBILLEDRECYCLERITEM3);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Capacity 2 matches the two mappers added: the data-binding base adapters and another
      // module's mapper.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.lorsatix.components.DataBinderMapperImpl());
      return result;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // An unknown layout id gives 0, so the block is skipped and the method returns null without
      // reading the tag.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // A layout this mapper handles needs a tag, and a null tag throws RuntimeException rather
         // than returning null.
         final Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // Each case accepts only its own tag string. For example, SINGLE_UNBILLED_APPBAR gives
         // case 5, and a view tagged "layout/single_unbilled_appbar_0" gets a
         // SingleUnbilledAppbarBinding, while any other tag throws IllegalArgumentException.
         switch(localizedLayoutId) {
            case  LAYOUT_ACTIVITYSINGLEUNBILLEDSUMMARY: {
               if("layout/activity_single_unbilled_summary_0".equals(tag)) {
                  return new ActivitySingleUnbilledSummaryBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for activity_single_unbilled_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_CONSUMPTIONRECYCLERITEMISREDEEMED: {
               if("layout/consumption_recycler_item_is_redeemed_0".equals(tag)) {
                  return new ConsumptionRecyclerItemIsRedeemedBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for consumption_recycler_item_is_redeemed is invalid. Received: " + tag);
            }
            case  LAYOUT_CONSUMPTIONRECYCLERITEMNOTREDEEMABLE: {
               if("layout/consumption_recycler_item_not_redeemable_0".equals(tag)) {
                  return new ConsumptionRecyclerItemNotRedeemableBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for consumption_recycler_item_not_redeemable is invalid. Received: " + tag);
            }
            case  LAYOUT_CONSUMPTIONRECYCLERITEMREDEEMABLE: {
               if("layout/consumption_recycler_item_redeemable_0".equals(tag)) {
                  return new ConsumptionRecyclerItemRedeemableBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for consumption_recycler_item_redeemable is invalid. Received: " + tag);
            }
            case  LAYOUT_SINGLEUNBILLEDAPPBAR: {
               if("layout/single_unbilled_appbar_0".equals(tag)) {
                  return new SingleUnbilledAppbarBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for single_unbilled_appbar is invalid. Received: " + tag);
            }
            case  LAYOUT_SINGLEUNBILLEDRECYCLERITEM: {
               if("layout/single_unbilled_recycler_item_0".equals(tag)) {
                  return new SingleUnbilledRecyclerItemBinding(component, view);
               }
               throw new IllegalArgumentException("The tag for single_unbilled_recycler_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SINGLEUNBILLEDRECYCLERITEM2: {
               if("layout/single_unbilled_recycler_item2_0".equals(tag)) {
                  return new SingleUnbilledRecyclerItem2Binding(component, view);
               }
               throw new IllegalArgumentException("The tag for single_unbilled_recycler_item2 is invalid. Received: " + tag);
            }
            case  LAYOUT_SINGLEUNBILLEDRECYCLERITEM3: {
               if("layout/single_unbilled_recycler_item3_0".equals(tag)) {
                  return new SingleUnbilledRecyclerItem3Binding(component, view);
               }
               throw new IllegalArgumentException("The tag for single_unbilled_recycler_item3 is invalid. Received: " + tag);
            }
         }
      }
      // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of cases 1
      // to 8 returns or throws.
      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag returns 0, the same value as an unknown tag.
      if (tag == null) {
         return 0;
      }
      // For example, "layout/single_unbilled_recycler_item2_0" gives
      // UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM2. The null check before unboxing makes a
      // miss return 0 instead of throwing NullPointerException.
      Integer tmpVal = TagToLayoutIdMap.tagToLayoutId.get(tag);
      return tmpVal == null ? 0 : tmpVal;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array returns null before any lookup.
      if(views == null || views.length == 0) {
         return null;
      }
      // For a known layout, only the first view's tag is checked, and a null tag throws. No
      // binding is built, so this overload returns null whenever it does not throw.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         final Object tag = views[0].getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
      }
      return null;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // Returns the variable name for id 0 or 1, and null for any other id, since SparseArray.get
      // returns null on a miss.
      return InnerBrLookup.sKeys.get(localId);
   }

   /**
    * Binding variable names by id, where 0 is "_all" and 1 is "viewModel". As a nested class, its
    * array is filled when convertBrIdToString first touches it.
    */
   private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<String>(2);

      static {
         sKeys.put(0, "_all");
         sKeys.put(1, "viewModel");
      }
   }

   /**
    * Tag-to-layout-id table, the inverse of the tag checks in getDataBinder. Its map is filled
    * when getLayoutId first reads it.
    */
   private static class TagToLayoutIdMap {

      /**
       * The keys must match the tag strings in getDataBinder exactly. Otherwise getLayoutId would
       * return a layout id whose binding then rejects the same tag, or would return 0 for a tag
       * getDataBinder accepts.
       */
      static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

      static {
         tagToLayoutId.put("layout/activity_single_unbilled_summary_0", UnbilledLayoutIds.ACTIVITY_SINGLE_UNBILLED_SUMMARY);
         tagToLayoutId.put("layout/consumption_recycler_item_is_redeemed_0", UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_IS_REDEEMED);
         tagToLayoutId.put("layout/consumption_recycler_item_not_redeemable_0", UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_NOT_REDEEMABLE);
         tagToLayoutId.put("layout/consumption_recycler_item_redeemable_0", UnbilledLayoutIds.CONSUMPTION_RECYCLER_ITEM_REDEEMABLE);
         tagToLayoutId.put("layout/single_unbilled_appbar_0", UnbilledLayoutIds.SINGLE_UNBILLED_APPBAR);
         tagToLayoutId.put("layout/single_unbilled_recycler_item_0", UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM);
         tagToLayoutId.put("layout/single_unbilled_recycler_item2_0", UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM2);
         tagToLayoutId.put("layout/single_unbilled_recycler_item3_0", UnbilledLayoutIds.SINGLE_UNBILLED_RECYCLER_ITEM3);
      }
   }
}
