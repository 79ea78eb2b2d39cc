package m2

/** One tutorial: its title and its steps, in order. */
data class TutorialSection(val title: String, val steps: List<String>)
