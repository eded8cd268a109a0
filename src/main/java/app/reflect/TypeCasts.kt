package app.reflect

// Converts the value to the reified type T.
inline fun <reified T> castAs(t: Convertible): T = t.convertTo(T::class.java)
