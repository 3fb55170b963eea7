package app.ui.adapter

/** What a list screen (ViewModelRecyclerBinding) binds its list to. */
interface ViewModel
