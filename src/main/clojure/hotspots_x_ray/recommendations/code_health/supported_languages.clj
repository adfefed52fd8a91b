;; The languages that the code-health rules know, by file extension, with their programming style.
(ns hotspots-x-ray.recommendations.code-health.supported-languages
  (:require [clojure.string :as str]))

(def procedural "procedural")
(def object-oriented "object-oriented")
(def functional "functional")

(def ^:private extension->language
  {"c" ["C" procedural] "h" ["C" procedural]
   "cc" ["C++" object-oriented] "cpp" ["C++" object-oriented] "cxx" ["C++" object-oriented] "hpp" ["C++" object-oriented]
   "java" ["Java" object-oriented] "cs" ["C#" object-oriented] "kt" ["Kotlin" object-oriented]
   "js" ["JavaScript" object-oriented] "jsx" ["JavaScript" object-oriented]
   "ts" ["TypeScript" object-oriented] "tsx" ["TypeScript" object-oriented]
   "go" ["Go" procedural] "php" ["PHP" object-oriented] "rs" ["Rust" procedural]
   "pl" ["Perl" procedural] "pm" ["Perl" procedural] "py" ["Python" object-oriented]
   "clj" ["Clojure" functional] "cljs" ["Clojure" functional] "cljc" ["Clojure" functional]
   "ex" ["Elixir" functional] "exs" ["Elixir" functional] "erl" ["Erlang" functional]})

(defn language-metadata
  "The {:language-name :style} of the file's language, or nil when it isn't supported."
  [file-name]
  (when-let [[language-name style] (some->> file-name (re-find #"\.([^./\\]+)$") second str/lower-case extension->language)]
    {:language-name language-name :style style}))

(defn filename->language [file-name]
  (:language-name (language-metadata file-name)))
