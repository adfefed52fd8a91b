;; Describes the shape of the editor review map as vector schemas in the [:map [key schema]] form.
;; A Review holds a score, file-level and expression-level CodeSmell vectors, a vector of Functions
;; each with its own CodeSmells, and a Base64 raw-score string. Every CodeSmell and Function
;; carries a Range of start and end line and column integers.
(ns ixravan.devtools.ide.schema
  "This is a draft of the schema we'll want when we onboard the external team
  that will build the JetBrains extension.
  TODO: It's not used anywhere yet."
  (:import (java.nio.charset StandardCharsets)
           (java.util Base64)))

(def Range
  [:map
   [:start-line [:int {:description "Start line that should be highlighted, could be top of a function or on a specific line depending on code smell."}]]
   [:start-column [:int {:description "Start column on start line that should be highlighted,"}]]
   [:end-line [:int {:description "End column on end line that should be highlighted,"}]]
   [:end-column [:int {:description "End line that should be highlighted, could be top of a function or on a specific line depending on code smell."}]]])

(def CodeSmell
  [:map
   [:category [:string {:description "Name of codesmell."}]]
   [:range Range]
   [:details [:string {:description "Details about codesmell, for example nesting depth."}]]])

(def Function
  [:map
   [:function [:string {:description "The name of the function which has codesmell(s)."}]]
   [:range Range]
   [:code-smells [:vector CodeSmell]]])

(def Review
  [:map
   [:score :double]
   [:file-level-code-smells [:vector CodeSmell]]
   [:function-level-code-smells [:vector Function]]
   [:expression-level-code-smells [:vector CodeSmell]]
   [:raw-score [:string {:description "Base64 score data needed for..."}]]])

;; Encodes the str output as UTF-8 and then Base64; unlike pr-str, str leaves a string value
;; unquoted.
(defn- encode [to-encode]
  (.encodeToString (Base64/getEncoder) (.getBytes (str to-encode) StandardCharsets/UTF_8)))
