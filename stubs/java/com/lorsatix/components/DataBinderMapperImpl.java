// Stand-in for the maker's component library's data-binding mapper, which no registry serves: the
// library's own layouts are not in this build, so, like the base adapters' mapper, it binds none.
package com.lorsatix.components;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
