// Stand-in for Firebase's ComponentContainer (firebase-components is not served here): what a
// registrar's component factory asks for the objects that a component is built from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
